/*
 * Lists directory paths, each row showing the path and, after it, the number of ".mp3" files
 * directly inside that directory followed by "首". getView inflates or recycles a row, sizes the
 * icon view from the window width, then passes the directory's listing to musicSize. musicSize
 * resets the shared musicint counter and calls findfile once per visible regular file, and
 * findfile adds one for each matching extension. The counter is therefore only meaningful right
 * after musicSize returns. upAdapter swaps in a new list and asks the list view to rebind its
 * rows.
 */
package cn.com.solroro.user_defined_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.solroro.MyClass.Screen_Scale;
import cn.com.solroro.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 文件目录适配器（文件管理）
 * 
 */
public class MusicPathAdapter extends BaseAdapter {
	/**
	 * Built once in the constructor from the context; it supplies the window width used to size
	 * each row's icon.
	 */
	Screen_Scale scale;
	Context context;
	ViewHolder holder;
	ArrayList<String> musicParentList;
	/**
	 * Running count that musicSize and findfile share; musicSize sets it to 0 before each
	 * directory is scanned.
	 */
	int musicint = 0;


	public MusicPathAdapter(Context context, ArrayList<String> musicParentList) {
		this.context = context;
		this.musicParentList = musicParentList;
		scale = new Screen_Scale(context);
	}

	/**
	 * Stores the given list reference in place of the old one, then notifyDataSetChanged makes
	 * visible rows call getView again.
	 */
	public void upAdapter(ArrayList<String> musicParentLists) {
		musicParentList = musicParentLists;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list gives 0 rows, so getView is never asked for a row.
		try {
			if (musicParentList != null && musicParentList.size() > 0) {
				return musicParentList.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.musicpahtitem, null);
			holder.musicpath = (TextView) convertView
					.findViewById(R.id.musicnametext);
			holder.musicsize = (TextView) convertView
					.findViewById(R.id.musicsize);
			holder.fileimg = (TextView) convertView.findViewById(R.id.fileimg);

			ViewGroup.LayoutParams arrowparams = holder.fileimg.getLayoutParams();
			// The icon becomes a square a tenth of the window width, e.g. a width of 720 gives 72
			// by 72.
			arrowparams.width = (int) (scale.getWindowwidth() / 10.0);
			arrowparams.height = (int) (scale.getWindowwidth() / 10.0);
			holder.fileimg.setLayoutParams(arrowparams);

			// The holder travels with the view, so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (musicParentList != null && musicParentList.size() > 0) {
			holder.musicpath.setText(musicParentList.get(position));
			// File.listFiles returns null when the path is not a readable directory;
			// fileList.length then throws inside musicSize's try, which returns "", so the row
			// shows only "首".
			holder.musicsize.setText(musicSize(new File(musicParentList
					.get(position)).listFiles()) + "首");
		}
		return convertView;
	}

	private static class ViewHolder {
		private TextView fileimg;
		private TextView musicpath;
		private TextView musicsize;
	}

	/**
	 * 统计当前文件目录中音乐数目
	 */
	private String musicSize(File[] fileList) {
		try {
			musicint = 0;
			// Hidden files and subdirectories are skipped, and subdirectories are not searched, so
			// only the top level of the directory is counted.
			for (int i = 0; i < fileList.length; i++) {
				if (!fileList[i].isHidden()) {// 判断是不是隐藏文件
					if (!fileList[i].isDirectory()) { // 判断是否是文件夹，如果不是文件夹，执行if里面的
						if (fileList[i].isFile()) {// 判断是不是文件
							findfile(fileList[i]);
						}
					}
				}
			}
			return String.valueOf(musicint);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private int findfile(File file) {
		// The extension is the text after the last dot. With no dot, lastIndexOf gives -1 and the
		// whole name is used, e.g. "Song.MP3" gives "MP3", which is lowercased to "mp3" and
		// counted.
		String name = file.getName().substring(
				file.getName().lastIndexOf(".") + 1, file.getName().length());
		name = name.toLowerCase(); // 转化成小写字母
		if (name.equals("mp3")) {
			musicint++;
		}
		return musicint;
	}

}
