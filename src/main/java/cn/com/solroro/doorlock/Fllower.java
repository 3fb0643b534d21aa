package cn.com.solroro.doorlock;

import android.graphics.Path;

/**
 * FllowerAnimation 中的一条曲线和圆点在曲线上的位置（0-1）。
 */
public class Fllower {

	private Path path;
	private float value;

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}
}
