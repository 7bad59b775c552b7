// Stand-in for ChartSet of WilliamChart (com.db.chart, modified 2.x copy): labels and values of one data set.
package com.db.chart.model;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartSet {
    private final ArrayList<String> labels;
    private final ArrayList<Float> values;

    ChartSet(List<String> labels, List<Float> values) {
        this.labels = new ArrayList<>(labels);
        this.values = new ArrayList<>(values);
    }

    public int size() {
        return values.size();
    }

    public String getLabel(int index) {
        return labels.get(index);
    }

    public float getValue(int index) {
        return values.get(index);
    }
}
