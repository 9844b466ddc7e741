/*
 * Binds two chart settings switches to the volume and legend flags of the shared ChartParams and
 * couples them, so the legend switch can stay on only together with the volume switch. The
 * constructor attaches both listeners before loading the saved state, so the initial setChecked
 * calls run the same coupling logic as user taps.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

public class ChartSwitchesHolder extends ChartSettingsViewHolder {
  public ChartSwitchesHolder(Context context, View view, OrderEditorListener listener, ChartDataHolder dataHolder) {
    super(context, view, listener);
    SwitchCompat volumeSwitch = (SwitchCompat)view.findViewById(ViewIds.volume_switch);
    SwitchCompat legendSwitch = (SwitchCompat)view.findViewById(ViewIds.legend_switch);
    volumeSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onPrimarySwitchChecked(dataHolder, legendSwitch, compoundButton, checked));
    legendSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onSecondarySwitchChecked(dataHolder, volumeSwitch, compoundButton, checked));
    // Because the listeners are already attached, restoring params with volume off and legend on
    // makes the legend listener switch volume back on, which stores volumeVisible as true.
    ChartParams params = dataHolder.getChartParams();
    volumeSwitch.setChecked(params.isVolumeVisible());
    legendSwitch.setChecked(params.isLegendVisible());
  }

  // turning the first switch off turns the second one off too
  public static void onPrimarySwitchChecked(ChartDataHolder dataHolder, SwitchCompat dependentSwitch, CompoundButton compoundButton, boolean checked) {
    dataHolder.getChartParams().setVolumeVisible(checked);
    if (!checked) {
      dependentSwitch.setChecked(false);
    }
  }

  // turning the second switch on turns the first one on too
  public static void onSecondarySwitchChecked(ChartDataHolder dataHolder, SwitchCompat requiredSwitch, CompoundButton compoundButton, boolean checked) {
    dataHolder.getChartParams().setLegendVisible(checked);
    if (checked) {
      requiredSwitch.setChecked(true);
    }
  }
}
