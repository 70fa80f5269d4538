/*
 * Parses an .lrc file into lines ordered by start time, then draws every line centred in a stack
 * around offsetY. readLrc fills lines and texts, seekTo turns a playback time into the index
 * current, and onDraw shifts the whole stack so that current sits at offsetY. Call setTextSize
 * before drawing, because the paints keep Paint's default size until then. Call seekTo after each
 * readLrc, because readLrc resets current to -1.
 */
package com.teltario.musicplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Scrolling lyrics read from an .lrc file; the line sung now is drawn larger, in colour, at offsetY. */
public class LrcView extends View {
    /**
     * Matches one time tag: minutes, then seconds with an optional fraction, such as "[01:02.50]".
     */
    private static final Pattern TAG = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");
    /** Lines by their start time in ms. */
    private final TreeMap<Long, String> lines = new TreeMap<Long, String>();
    /**
     * Holds the same lines in start-time order, so an index here is the rank that seekTo counts.
     */
    private List<String> texts = new ArrayList<String>();
    /**
     * -1 means before the first line; every line is then drawn below offsetY.
     */
    private int current = -1;
    private int offsetY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xB0FFFFFF);
        currentPaint.setColor(0xFFFFD54F);
        paint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Reads "[mm:ss.xx]text" lines, a line may carry several time tags; untagged lines are skipped. */
    public void readLrc(String path) {
        lines.clear();
        current = -1;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = TAG.matcher(line);
                List<Long> times = new ArrayList<Long>();
                int end = 0;
                // Only tags packed at the very start of the line count; the loop stops at the
                // first match that does not begin where the last one ended, so a tag inside the
                // text stays part of the text.
                while (m.find() && m.start() == end) {
                    // For example, [01:02.50] gives 1 * 60000 + round(2.50 * 1000) = 62500 ms.
                    times.add(Long.parseLong(m.group(1)) * 60000 + Math.round(Double.parseDouble(m.group(2)) * 1000));
                    end = m.end();
                }
                for (Long time : times) {
                    // A time seen twice keeps the text of the later line.
                    lines.put(time, line.substring(end).trim());
                }
            }
        } catch (IOException e) {
            // no lyrics file: no lines
        }
        texts = new ArrayList<String>(lines.values());
        invalidate();
    }

    /** Applies the view's default text sizes. */
    public void setTextSize() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        currentPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        invalidate();
    }

    /** The height at which the line sung now is drawn. */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        invalidate();
    }

    /** Marks the last line starting at or before timeMs (none before the first). */
    public void seekTo(long timeMs) {
        // headMap counts the start times up to and including timeMs, and one less is the index in
        // texts: with starts 0, 5000 and 9000, timeMs 6000 gives 2 - 1 = 1.
        int line = lines.headMap(timeMs, true).size() - 1;
        if (line != current) {
            current = line;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Line spacing is 1.6 times the current line's text size.
        float step = currentPaint.getTextSize() * 1.6f;
        for (int i = 0; i < texts.size(); i++) {
            // Each baseline sits at offsetY plus its distance in lines from current times step, so
            // lines before current go above it and lines after go below.
            canvas.drawText(texts.get(i), getWidth() / 2f, offsetY + (i - current) * step, i == current ? currentPaint : paint);
        }
    }
}
