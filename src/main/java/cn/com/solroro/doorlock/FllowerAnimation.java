/*
 * Custom view that moves a small blue-and-white dot along a polyline built from screen-relative
 * points, over a faint white line that follows a longer point list. init converts the fractional
 * coordinate tables into pixels, builds one Path for each list through builderPath or builderPaths
 * and drawFllowerPath, and wraps each path in a Fllower. startAnimation runs an ObjectAnimator on
 * phase1. Every frame, onAnimationUpdate copies phase1 and phase2 into the Fllower values and
 * invalidates the view. onDraw then uses a shared PathMeasure to turn each value into a position
 * on its path, so init must finish before the first draw.
 */
package cn.com.solroro.doorlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import cn.com.solroro.MyClass.Screen_Scale;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class FllowerAnimation extends View implements ValueAnimator.AnimatorUpdateListener {
	private Paint mPaint, mPaintsss;
	private Paint mBPaints, mWPaints, mBPaintss, mWPaintss;
	/**
	 * Progress values in the range 0 to 1. Only phase1 is animated by startAnimation, phase2 feeds
	 * the second list, and phase3 is not read by the drawing code.
	 */
	private float phase1 = 0.0f, phase2 = 0.0f, phase3 = 0.0f;
	private List<Fllower> fllowers1 = new ArrayList<Fllower>();
	private List<Fllower> fllowers2 = new ArrayList<Fllower>();
	/**
	 * Animation duration in milliseconds.
	 */
	private int time = 2000;
	/**
	 * Distance scale for the dot, set in init to 1.5 times the display height, so a value of 1
	 * asks PathMeasure for a point 1.5 screen heights along the path. PathMeasure clamps the
	 * distance to the path length, so the dot stops at the end.
	 */
	private int height = 0;
	/**
	 * Number of rows read from coordinate and coordinates. Each count must not exceed its table's
	 * row count (14 and 19), or builderPath and builderPaths throw ArrayIndexOutOfBoundsException.
	 */
	private int quadCount = 14;
	private int quadCounts = 19;
	/**
	 * Scales the neighbour difference used for the Bezier control points. At 0 every dx and dy is
	 * 0, so each cubicTo becomes a straight segment and both paths are polylines.
	 */
	private float intensity = 0.0f;
	private int fllowerCount = 1;
	/**
	 * Shared by both draw methods. setPath is called before each lookup, so it only measures the
	 * path currently being drawn.
	 */
	private PathMeasure pathMeasure = null;
	private Screen_Scale scale;
	/**
	 * Pixel points for the two paths, filled in init. Row 0 of each is never read, because index 0
	 * is replaced by the start point.
	 */
	int[][] coordinate, coordinates;
	/**
	 * Start height of both paths, at 0.71 of the window height, and the x of their first table
	 * point, at 0.088 of the window width.
	 */
	private int curveLine_y, curveLine_x;
	private String tag = getClass().getSimpleName();

	/**
	 * Path vertex with x and y in pixels. dx and dy hold the tangent offset that drawFllowerPath
	 * computes and then uses for the control points on either side of the vertex.
	 */
	private class CPoint {
		public float x = 0;
		public float y = 0;
		public float dx = 0;
		public float dy = 0;

		public CPoint(float x, float y) {
			this.x = x;
			this.y = y;
		}
	};

	public FllowerAnimation(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		
		// Example: a display 1280 pixels high gives height = 1920, so phase1 = 0.5 maps to 960
		// pixels along the path.
		height = (int) (wm.getDefaultDisplay().getHeight()*3/2f);
		scale = new Screen_Scale(context);
		curveLine_y = (int) (scale.getWindowheight() * 0.71);
		curveLine_x = (int) (scale.getWindowwidth() * 0.088);
		// Each row is {x, y} as a fraction of the window size. The last row (0.740, 0.704) is also
		// where drawFllower draws the fixed end ring.
		int[][] coor = { { 40, 40 }, { curveLine_x, curveLine_y },
				{ (int) (scale.getWindowwidth() * 0.110),
						(int) (scale.getWindowheight() * 0.679) },
				{ (int) (scale.getWindowwidth() * 0.130),
						(int) (scale.getWindowheight() * 0.712) },
				{ (int) (scale.getWindowwidth() * 0.145),
						(int) (scale.getWindowheight() * 0.647) },
				{ (int) (scale.getWindowwidth() * 0.19),
						(int) (scale.getWindowheight() * 0.714) },
				{ (int) (scale.getWindowwidth() * 0.215),
						(int) (scale.getWindowheight() * 0.691) },
				{ (int) (scale.getWindowwidth() * 0.231),
						(int) (scale.getWindowheight() * 0.711) },
				{ (int) (scale.getWindowwidth() * 0.275),
						(int) (scale.getWindowheight() * 0.680) },
				{ (int) (scale.getWindowwidth() * 0.305),
						(int) (scale.getWindowheight() * 0.707) },
				{ (int) (scale.getWindowwidth() * 0.362),
						(int) (scale.getWindowheight() * 0.691) },
				{ (int) (scale.getWindowwidth() * 0.412),
						(int) (scale.getWindowheight() * 0.707) },
				{ (int) (scale.getWindowwidth() * 0.657),
						(int) (scale.getWindowheight() * 0.663) },
				{ (int) (scale.getWindowwidth() * 0.740),
						(int) (scale.getWindowheight() * 0.704) } };
		coordinate = coor;
		// Repeats the points of coor, then continues to the right. The final vertex, at x = width
		// + 20, sits just past the screen edge, so the line runs off screen.
		int[][] coors = { { 40, 40 }, { curveLine_x, curveLine_y },
				{ (int) (scale.getWindowwidth() * 0.110),
						(int) (scale.getWindowheight() * 0.679) },
				{ (int) (scale.getWindowwidth() * 0.130),
						(int) (scale.getWindowheight() * 0.712) },
				{ (int) (scale.getWindowwidth() * 0.145),
						(int) (scale.getWindowheight() * 0.647) },
				{ (int) (scale.getWindowwidth() * 0.19),
						(int) (scale.getWindowheight() * 0.714) },
				{ (int) (scale.getWindowwidth() * 0.215),
						(int) (scale.getWindowheight() * 0.691) },
				{ (int) (scale.getWindowwidth() * 0.231),
						(int) (scale.getWindowheight() * 0.711) },
				{ (int) (scale.getWindowwidth() * 0.275),
						(int) (scale.getWindowheight() * 0.680) },
				{ (int) (scale.getWindowwidth() * 0.305),
						(int) (scale.getWindowheight() * 0.707) },
				{ (int) (scale.getWindowwidth() * 0.362),
						(int) (scale.getWindowheight() * 0.691) },
				{ (int) (scale.getWindowwidth() * 0.412),
						(int) (scale.getWindowheight() * 0.707) },
				{ (int) (scale.getWindowwidth() * 0.657),
						(int) (scale.getWindowheight() * 0.663) },
				{ (int) (scale.getWindowwidth() * 0.740),
						(int) (scale.getWindowheight() * 0.704) },
				{ (int) (scale.getWindowwidth() * 0.740),
						(int) (scale.getWindowheight() * 0.704) },
				{ (int) (scale.getWindowwidth() * 0.845),
						(int) (scale.getWindowheight() * 0.701) },
				{ (int) (scale.getWindowwidth() * 0.865),
						(int) (scale.getWindowheight() * 0.684) },
				{ (int) (scale.getWindowwidth() * 0.889),
						(int) (scale.getWindowheight() * 0.706) },
				{ (int) scale.getWindowwidth()+20,
						(int) (scale.getWindowheight() * 0.706) }, };
		coordinates = coors;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(2.0f);
		// Color 0x0 has alpha 0, so the fllowers1 path itself is invisible and only its moving dot
		// and end ring show.
		mPaint.setColor(0x0);
		mPaint.setStyle(Paint.Style.STROKE);

		mPaintsss = new Paint();
		mPaintsss.setAntiAlias(true);
		mPaintsss.setStrokeWidth(2.0f);
		// Alpha 0x60 (96 of 255) makes the second line semi-transparent, and the outer end ring
		// below uses the same value.
		mPaintsss.setColor(0x60ffffff);
		mPaintsss.setStyle(Paint.Style.STROKE);

		mBPaints = new Paint();
		mBPaints.setColor(0x6052a8fb);
		mBPaints.setAntiAlias(true);
		mBPaints.setStyle(Paint.Style.FILL_AND_STROKE);

		mWPaints = new Paint();
		mWPaints.setColor(0xffffffff);
		mWPaints.setAntiAlias(true);
		mWPaints.setStyle(Paint.Style.FILL_AND_STROKE);

		mBPaintss = new Paint();
		mBPaintss.setAntiAlias(true);
		mBPaintss.setColor(0x6052a8fb);
		mBPaintss.setStyle(Paint.Style.FILL_AND_STROKE);

		mWPaintss = new Paint();
		mWPaintss.setAntiAlias(true);
		mWPaintss.setColor(0x60ffffff);
		mWPaintss.setStyle(Paint.Style.FILL_AND_STROKE);

		pathMeasure = new PathMeasure();
		// These calls read the coordinate tables filled above, so they must stay after them.
		// fllowerCount is passed, but each call adds exactly one Fllower.
		builderFollower(fllowerCount, fllowers1);
		builderFollowers(fllowerCount, fllowers2);
	}

	/**
	 * 绘制路径
	 * 
	 * @param blockCount
	 * @param fllowers
	 */
	private void builderFollower(int blockCount, List<Fllower> fllowers) {
		Path path = new Path();
		// The path starts at x = 0 on curveLine_y, the left edge, before the table points.
		List<CPoint> points = builderPath(new CPoint(0, curveLine_y));
		drawFllowerPath(path, points);

		Fllower fllower = new Fllower();
		fllower.setPath(path);
		fllowers.add(fllower);
	}

	private void builderFollowers(int blockCount, List<Fllower> fllowers) {
		Path path = new Path();
		List<CPoint> points = builderPaths(new CPoint(0, curveLine_y));
		drawFllowerPath(path, points);

		Fllower fllower = new Fllower();
		fllower.setPath(path);
		fllowers.add(fllower);
	}

	/**
	 * For each vertex, d is computed as follows: the first uses next minus itself, the last uses
	 * itself minus previous, and interior vertices use next minus previous, each times intensity.
	 * Each segment runs from prev with control point prev+d to point with control point point-d. A
	 * list with fewer than two points leaves the path empty.
	 */
	private void drawFllowerPath(Path path, List<CPoint> points) {
		if (points.size() <= 1) {
			return;
		}

		for (int i = 0; i < points.size(); i++) {
			CPoint point = points.get(i);
			if (i == 0) {
				CPoint next = points.get(i + 1);
				point.dx = ((next.x - point.x) * intensity);
				point.dy = ((next.y - point.y) * intensity);
			} else if (i == points.size() - 1) {
				CPoint prev = points.get(i - 1);
				point.dx = ((point.x - prev.x) * intensity);
				point.dy = ((point.y - prev.y) * intensity);
			} else {
				CPoint next = points.get(i + 1);
				CPoint prev = points.get(i - 1);
				point.dx = ((next.x - prev.x) * intensity);
				point.dy = ((next.y - prev.y) * intensity);
			}
			if (i == 0) {
				path.moveTo(point.x, point.y);
			} else {
				CPoint prev = points.get(i - 1);
				path.cubicTo(prev.x + prev.dx, prev.y + prev.dy, point.x
						- point.dx, point.y - point.dy, point.x, point.y);
			}
		}
	}

	private List<CPoint> builderPath(CPoint center) {
		List<CPoint> points = new ArrayList<CPoint>();
		for (int i = 0; i < quadCount; i++) {
			if (i == 0) {
				points.add(center);
				continue;
			}
			CPoint tmp = new CPoint(0, 0);
			
			// center.x is 0 as passed in, so x is the table value in pixels. y ignores center and
			// is taken directly from the table.
			tmp.x = center.x + coordinate[i][0];
			tmp.y = coordinate[i][1];

			points.add(tmp);
		}

		return points;
	}

	private List<CPoint> builderPaths(CPoint center) {
		List<CPoint> points = new ArrayList<CPoint>();
		for (int i = 0; i < quadCounts; i++) {
			if (i == 0) {
				points.add(center);
				continue;
			}
			CPoint tmp = new CPoint(0, 0);
		
			tmp.x = center.x + coordinates[i][0];
			tmp.y = coordinates[i][1];

			points.add(tmp);
		}

		return points;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The dot list is drawn first, so the faint line of the second list is painted over the
		// dot where the two paths overlap.
		drawFllower(canvas, fllowers1);
		drawFllowers(canvas, fllowers2);
	}

	private void drawFllower(Canvas canvas, List<Fllower> fllowers) {
		for (int i = 0; i < fllowers.size(); i++) {
			Fllower fllower = fllowers.get(i);
			float[] pos = new float[2];
			canvas.drawPath(fllower.getPath(), mPaint);
			pathMeasure.setPath(fllower.getPath(), false);
			// The distance is height times value. For example, a value of 0.25 with height 1920
			// gives 480 pixels from the start, and getPosTan writes that point's x and y into pos.
			pathMeasure.getPosTan(height * fllower.getValue(), pos, null);

			// A white disc with radius 2% of the window width, under a blue disc of 1.5%, forms
			// the moving dot. The next two calls draw a larger fixed ring at the last point of
			// coordinate.
			canvas.drawCircle(pos[0], pos[1], (int) (scale.getWindowwidth()*0.02), mWPaints);
			canvas.drawCircle(pos[0], pos[1],  (int) (scale.getWindowwidth()*0.015), mBPaints);
			
			canvas.drawCircle((int) (scale.getWindowwidth() * 0.740),
					(int) (scale.getWindowheight() * 0.704), (int) (scale.getWindowwidth()*0.03), mWPaintss);
			canvas.drawCircle((int) (scale.getWindowwidth() * 0.740),
					(int) (scale.getWindowheight() * 0.704), (int) (scale.getWindowwidth()*0.02), mBPaintss);
		}
	}
	private void drawFllowers(Canvas canvas, List<Fllower> fllowers) {
		for (int i = 0; i < fllowers.size(); i++) {
			Fllower fllower = fllowers.get(i);
			float[] pos = new float[2];
			canvas.drawPath(fllower.getPath(), mPaintsss);
			pathMeasure.setPath(fllower.getPath(), false);
			pathMeasure.getPosTan(height * fllower.getValue(), pos, null);
		}
	}
	
	public void startAnimation() {
		// ObjectAnimator finds setPhase1 through the property name "phase1", so renaming the
		// setter stops the animation. The value runs from 0 to 1 over time milliseconds.
		ObjectAnimator mAnimator1 = ObjectAnimator.ofFloat(this, "phase1",
				new float[] { 0.0f, 1.0f });
		mAnimator1.setDuration(time);
		mAnimator1.addUpdateListener(this);
		mAnimator1.start();
		mAnimator1.setInterpolator(new AccelerateInterpolator(1));
	}

	/**
	 * 设置路径点
	 * 
	 * @param fraction
	 * @param fllowers
	 */
	private void updateValue(float fraction, List<Fllower> fllowers) {
		for (Fllower fllower : fllowers) {
			fllower.setValue(fraction);
		}
	}

	/**
	 * Runs on every frame. phase1 drives the dot list and phase2 drives the line list; phase2
	 * stays 0 unless setPhase2 is called. invalidate then schedules onDraw.
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		updateValue(this.getPhase1(), fllowers1);
		updateValue(this.getPhase2(), fllowers2);
		Log.i(tag, getPhase1() + "");
		invalidate();
	}

	public float getPhase1() {
		return phase1;
	}

	/**
	 * The animator calls this setter by reflection, so it must stay public under this name.
	 */
	public void setPhase1(float phase1) {
		this.phase1 = phase1;
	}

	public float getPhase2() {
		return phase2;
	}

	public void setPhase2(float phase2) {
		this.phase2 = phase2;
	}

	public float getPhase3() {
		return phase3;
	}

	public void setPhase3(float phase3) {
		this.phase3 = phase3;
	}
}
