/*
 * Writes files into the external-storage Music folder, serves them through a content provider
 * under the media authority, and drives the picker from the music box screen. The folder row
 * counts only the two mp3 files, whatever the letter case of the extension. Checked files are
 * uploaded into the member's track list, with the playing time read from the media player and
 * stored in whole seconds.
 */
package cn.com.solroro.av;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import cn.com.solroro.AppTestBase;
import cn.com.solroro.R;
import cn.com.solroro.orderdetailss.MusicSelectList;
import cn.com.solroro.personalcenter.MyMusicBox;
import cn.com.solroro.stub.Media;

/** MusicSelectList: the member uploads mp3 files found on the device. */
public class UploadMusicTest extends AppTestBase {

	/** The device's media index: each file of the music folder, as a large enough audio file. */
	public static class Songs extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Each row gives a file's path and a size of 200000 bytes, whatever the file holds.
			MatrixCursor songs = new MatrixCursor(new String[] { MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE });
			// Lists the folder at query time, so files written after setup show up on the next
			// query.
			for (File file : folder().listFiles()) {
				songs.addRow(new Object[] { file.getPath(), 200000L });
			}
			return songs;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "Music");
	}

	private MusicSelectList list;

	/** Opens the screen on a phone holding two mp3 files and a text file, and opens their folder. */
	private ListView openFolder() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder().mkdirs();
		for (String name : new String[] { "海边.mp3", "夜曲.MP3", "说明.txt" }) {
			try (FileOutputStream out = new FileOutputStream(new File(folder(), name))) {
				out.write(name.getBytes("UTF-8"));
			}
		}
		// Only the first file gets a duration: 215480 ms, which is stored as "215".
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse(new File(folder(), "海边.mp3").getPath())), new ShadowMediaPlayer.MediaInfo(215480, 0));
		// Registered under the media authority, so MediaStore audio queries reach Songs.
		Robolectric.setupContentProvider(Songs.class, "media");
		checkedIn();
		tap(open(MyMusicBox.class), R.id.sdcordmusic);
		list = next(MusicSelectList.class);
		ListView folders = (ListView) list.findViewById(R.id.musicpath);
		// A single folder row, since all the files share the Music folder.
		until(() -> folders.getChildCount() == 1);
		assertEquals(folder().getPath(), text(folders.getChildAt(0), R.id.musicnametext));
		assertEquals("2首", text(folders.getChildAt(0), R.id.musicsize));
		shadowOf(folders).performItemClick(0);
		ListView files = (ListView) list.findViewById(R.id.musiclistx);
		until(() -> files.getChildCount() == 2);
		assertEquals(View.VISIBLE, list.findViewById(R.id.shangchuan).getVisibility());
		return files;
	}

	@Test
	public void uploadsTheCheckedFiles() throws IOException {
		ListView files = openFolder();
		// Row order is not fixed, so the row is picked by its shown name, which has no extension.
		View song = files.getChildAt(text(files.getChildAt(0), R.id.musicnametext).equals("海边") ? 0 : 1);
		assertEquals("海边", text(song, R.id.musicnametext));
		song.findViewById(R.id.checkBox1).performClick();
		tap(list, R.id.shangchuan);
		until(() -> "上传完成".equals(toast()));
		assertTrue(ShadowToast.showedToast("正在上传，请稍等..."));
		Map<String, String> track = Media.tracks("1").get(0);
		assertEquals("海边.mp3", track.get("filename"));
		assertEquals("215", track.get("times"));
		assertEquals(1, Media.tracks("1").size());
		// A finished upload clears the check box.
		assertTrue(!((CheckBox) song.findViewById(R.id.checkBox1)).isChecked());
	}

	@Test
	public void aCheckedRowScrolledAwayAndBackIsUploadedOnce() throws IOException {
		openFolder();
		// Thirty more mp3 files, 32 in all, so the list must scroll and recycle its rows.
		for (int i = 10; i < 40; i++) {
			try (FileOutputStream out = new FileOutputStream(new File(folder(), i + "号.mp3"))) {
				out.write(i);
			}
		}
		// Reopens the folder from the folder list, so the query sees the new files.
		tap(list, R.id.roombutton);
		shadowOf((ListView) list.findViewById(R.id.musicpath)).performItemClick(0);
		ListView files = (ListView) list.findViewById(R.id.musiclistx);
		until(() -> files.getAdapter().getCount() == 32 && files.getChildCount() > 0);
		files.getChildAt(0).findViewById(R.id.checkBox1).performClick();
		// Scrolls one screen down and back, so the checked row's view is recycled and bound again.
		files.scrollListBy(files.getHeight());
		assertTrue(files.getFirstVisiblePosition() > 0);
		files.scrollListBy(-files.getHeight());
		tap(list, R.id.shangchuan);
		until(() -> "上传完成".equals(toast()));
		// One upload, not two, although the check passed through a recycled view.
		assertEquals(1, Media.tracks("1").size());
	}

	@Test
	public void nothingCheckedIsNotUploaded() throws IOException {
		openFolder();
		tap(list, R.id.shangchuan);
		assertEquals("您还没有选择音乐", toast());
		assertTrue(Media.tracks("1").isEmpty());
	}
}
