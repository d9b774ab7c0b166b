/*
 * Declares the abstract contract for building chart pieces. Subclasses turn rectangle bounds into
 * a Path, wrap raw inputs into series, label and value objects tied to a ChartContext, and take
 * configuration through applyConfig.
 */
package app.res;

import android.graphics.Path;

import app.json.tree.ChartConfig;
import chart.ChartContext;
import model.ChartLabel;
import model.ChartSeries;
import model.ChartValue;

import java.util.List;

public abstract class PathFactory {

    public abstract Path createRectPath(float left, float top, float right, float bottom);

    /**
     * values is a raw List, so element types go unchecked here.
     */
    public abstract ChartSeries createSeries(ChartContext chartContext, List values);

    public abstract ChartLabel createLabel(ChartContext chartContext, String value);

    public abstract ChartValue createValue(ChartContext chartContext, Object value);

    public abstract void applyConfig(ChartConfig chartConfig);
}
