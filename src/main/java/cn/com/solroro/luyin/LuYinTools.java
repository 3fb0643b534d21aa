/*
 * Wraps one MediaRecorder that records the microphone to a file in a myAudio folder on external
 * storage. startAudio creates and starts the recorder, stopAudion stops and releases it, and luYin
 * tells whether a recording is running.
 */
package cn.com.solroro.luyin;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * 录音：用 MediaRecorder 录到 <SD卡>/myAudio/<名称>.mp3。
 */
public class LuYinTools {

	private Context context;
	private MediaRecorder mediaRecorder;
	private File fileAudio;
	private boolean luYin = false;

	public LuYinTools(Context context) {
		this.context = context;
	}

	public void startAudio(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "myAudio");
		dir.mkdirs();
		fileAudio = new File(dir, name + ".mp3");
		// The setters run in the order MediaRecorder requires, all before prepare: source, output
		// format, encoder, then output file. The data is MPEG-4 with AAC; the .mp3 suffix comes
		// only from the file name.
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setOutputFile(fileAudio.getAbsolutePath());
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
			luYin = true;
		} catch (IOException e) {
			// On failure the recorder is released and cleared and luYin stays false, so a later
			// stopAudion does nothing.
			mediaRecorder.release();
			mediaRecorder = null;
			Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
		}
	}

	/** 停止录音；没有在录音时什么也不做 */
	public void stopAudion() {
		if (mediaRecorder != null) {
			try {
				if (luYin) {
					mediaRecorder.stop();
				}
			} catch (RuntimeException e) {
				e.printStackTrace(); // 刚开始就停止时没有录到内容
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
		luYin = false;
	}

	public MediaRecorder getMediaRecorder() {
		return mediaRecorder;
	}

	public boolean isLuYin() {
		return luYin;
	}

	public File getFileAudio() {
		return fileAudio;
	}

	/** 当前（或最近一次）录音的文件名，如 "abc.mp3" */
	public String getFileAudioName() {
		return fileAudio == null ? null : fileAudio.getName();
	}
}
