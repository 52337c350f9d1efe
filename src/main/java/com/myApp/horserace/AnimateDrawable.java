package com.myApp.horserace;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

/**
 * Draws a drawable moved by an animation. Each draw advances the animation to the current
 * animation time, which is also what fires the animation's listener.
 */
public class AnimateDrawable extends Drawable {
	private final Drawable mDrawable;
	private final Animation mAnimation;
	/**
	 * One Transformation is reused on every draw, so no object is allocated per frame.
	 */
	private final Transformation mTransformation = new Transformation();

	public AnimateDrawable(Drawable target, Animation animation) {
		mDrawable = target;
		mAnimation = animation;
	}

	@Override
	public void draw(Canvas canvas) {
		// The save and restoreToCount keep the animation matrix from leaking into whatever the
		// canvas draws after this drawable.
		int saved = canvas.save();
		mAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), mTransformation);
		canvas.concat(mTransformation.getMatrix());
		mDrawable.draw(canvas);
		canvas.restoreToCount(saved);
	}

	@Override
	public void setAlpha(int alpha) {
		mDrawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		mDrawable.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return mDrawable.getOpacity();
	}
}
