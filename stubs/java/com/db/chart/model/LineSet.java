// Stand-in for LineSet of WilliamChart (com.db.chart, modified 2.x copy; the List constructor is the modified one).
package com.db.chart.model;

import android.graphics.Color;

import java.util.List;

/**
 * Holds a line's colours, thickness, dots, smoothing and drawn range from begin up to end over the
 * copied labels and values, for LineChartView to read. getEnd never goes past the set's size, and
 * either dots colour setter turns the dots on.
 */
public class LineSet extends ChartSet {
    private int color = Color.BLACK;
    private int fillColor = Color.TRANSPARENT;
    private boolean hasDots = false;
    private int dotsColor = Color.BLACK;
    private int dotsStrokeColor = Color.BLACK;
    private float dotsStrokeThickness = 0;
    private float thickness = 4;
    private boolean smooth = false;
    private int begin = 0;
    private int end;

    public LineSet(List<String> labels, List<Float> values) {
        super(labels, values);
        end = size();
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setFill(int color) {
        this.fillColor = color;
        return this;
    }

    public LineSet setDotsColor(int color) {
        this.hasDots = true;
        this.dotsColor = color;
        return this;
    }

    public LineSet setDotsStrokeColor(int color) {
        this.hasDots = true;
        this.dotsStrokeColor = color;
        return this;
    }

    public LineSet setDotsStrokeThickness(float thickness) {
        this.dotsStrokeThickness = thickness;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    /** First entry drawn. */
    public LineSet beginAt(int index) {
        this.begin = index;
        return this;
    }

    /** Entries from beginAt up to (not including) this index are drawn. */
    public LineSet endAt(int index) {
        this.end = index;
        return this;
    }

    public int getColor() {
        return color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public boolean hasDots() {
        return hasDots;
    }

    public int getDotsColor() {
        return dotsColor;
    }

    public int getDotsStrokeColor() {
        return dotsStrokeColor;
    }

    public float getDotsStrokeThickness() {
        return dotsStrokeThickness;
    }

    public float getThickness() {
        return thickness;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return Math.min(end, size());
    }
}
