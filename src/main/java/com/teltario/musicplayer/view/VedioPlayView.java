/*
 * Draws a disc with a black rim, the cover clipped to a circle by a bitmap shader, and a white dot
 * that makes the turning visible. setCover swaps the picture and clears isInited, so the next
 * onDraw rebuilds the shader. play, pause and next only change playing, angle and lastFrame;
 * onDraw advances the angle by the elapsed time and schedules the next frame while playing. Calls
 * belong on the UI thread, since they invalidate the view directly.
 */
package com.teltario.musicplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** The player screen's cover disc: the cover (or a plain circle) turning while the song plays. */
public class VedioPlayView extends View {
    /** False until the disc is built from the current cover at the view's size. */
    public boolean isInited;
    private Handler uiHandler;
    private boolean playing;
    /**
     * Null or recycled means the disc is drawn in its plain colour.
     */
    private Bitmap cover;
    private float angle;
    /**
     * Uptime in ms of the last drawn frame; play resets it so that the paused time is not added to
     * the angle.
     */
    private long lastFrame;
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VedioPlayView(Context context) {
        super(context);
    }

    public VedioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUiHandler(Handler handler) {
        uiHandler = handler;
    }

    public void setCover(Bitmap cover) {
        this.cover = cover;
        // The shader is rebuilt at the next draw rather than here, because it depends on the
        // view's size.
        isInited = false;
        invalidate();
    }

    /** The picture embedded in the audio file at path, or the plain disc when it has none. */
    public void setCover(String path) {
        Bitmap art = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null) {
                art = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (Exception e) {
            // unreadable file: no embedded picture
        } finally {
            try {
                // release sits in finally so the retriever is freed whether reading failed or not.
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
        setCover(art);
    }

    public void play() {
        playing = true;
        lastFrame = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        // Does not invalidate: the frame already scheduled draws once more without advancing and
        // schedules no further frame.
        playing = false;
    }

    public boolean isPlay() {
        return playing;
    }

    /** A new song: the disc starts again from its upright position. */
    public void next() {
        angle = 0;
        play();
    }

    public void prev() {
        // Rewinds exactly as next does: angle back to 0, then playing.
        next();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The shader's matrix maps the cover onto the old radius, so it has to be rebuilt at the
        // new size.
        isInited = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is 80% of half the shorter side, so the rim at 1.1 r fills 88% of it.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        if (!isInited) {
            coverPaint.setShader(null);
            coverPaint.setColor(0xFF6A2FA8);
            if (cover != null && !cover.isRecycled()) {
                BitmapShader shader = new BitmapShader(cover, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Matrix matrix = new Matrix();
                // FILL stretches the whole cover onto the circle's bounding square, so a cover
                // that is not square is distorted rather than cropped.
                matrix.setRectToRect(new RectF(0, 0, cover.getWidth(), cover.getHeight()),
                        new RectF(cx - r, cy - r, cx + r, cy + r), Matrix.ScaleToFit.FILL);
                shader.setLocalMatrix(matrix);
                coverPaint.setShader(shader);
            }
            isInited = true;
        }
        if (playing) {
            long now = SystemClock.uptimeMillis();
            // 0.02 degrees per ms is 20 degrees a second, a full turn every 18 s; a 16 ms frame
            // adds 0.32 degrees. The % 360 keeps angle within one turn.
            angle = (angle + (now - lastFrame) * 0.02f) % 360;
            lastFrame = now;
            // Requests the next frame; this is the only loop that drives the rotation, and it ends
            // once playing is false.
            postInvalidateOnAnimation();
        }
        canvas.save();
        // Rotating the canvas turns all three circles about the centre, the shader's cover
        // included; restore then undoes the rotation.
        canvas.rotate(angle, cx, cy);
        discPaint.setColor(0xFF000000);
        canvas.drawCircle(cx, cy, r * 1.1f, discPaint);
        canvas.drawCircle(cx, cy, r, coverPaint);
        discPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, cy - r * 0.85f, r * 0.05f, discPaint);
        canvas.restore();
    }
}
