package app.core;

/** A study of a chart with its values, one per plot and bar. */
public interface ChartStudy extends Study {
}
