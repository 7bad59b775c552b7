// Stand-in for AxisRenderer of WilliamChart (com.db.chart, modified 2.x copy); only its label position enum is used.
package com.db.chart.renderer;

public abstract class AxisRenderer {

    public enum LabelPosition {
        NONE
    }
}
