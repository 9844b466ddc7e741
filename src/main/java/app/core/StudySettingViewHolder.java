/*
 * Binds one chart study row in a list and turns taps on its controls into event bus events.
 * bindStudy fills the name, highlighted against the current filter, along with the parameter text,
 * plot colors, overlay icon and check states, all read from the shared ChartDataHolder, whose mode
 * decides which of three toggle controls is shown. The switch and the plain checkbox post a
 * StudySettingCheckedChangedEvent directly, the alternate checkbox first enforces a study count
 * limit, and tapping the click area posts a StudyListItemClickedEvent. The row index from
 * setPosition travels with every posted event.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier;
import com.fenvetro.dxmarket.client.ui.misc.color.MultiColorView;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;

import java.util.List;

public class StudySettingViewHolder extends BaseViewHolder implements ViewBinder {
    /**
     * Accent and default colors are resolved once in the constructor and passed to TextHighlighter
     * to mark filter matches in the study name.
     */
    public final int colorAccent;
    public final int colorDefault;
    public final MultiColorView colorView;
    public final CheckBox checkBox;
    public final CheckBox checkBoxAlt;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final TextView nameView;
    /**
     * Row index from setPosition; it stays -1 until then and is sent with every posted event and
     * used to look up the switch's active state.
     */
    public int position = -1;
    public final RelativeLayout root;
    /**
     * Shared holder read on every bind for mode, filter and selected studies, and on each
     * alternate checkbox tap for the limit check.
     */
    public final ChartDataHolder settingsState;
    /**
     * Model from the latest bindStudy and null before it; each listener reads it to name the study
     * in the event it posts.
     */
    public StudyModel study;
    public final SwitchCompat switchView;
    /**
     * Attached only to checkBoxAlt, so only that control goes through the study count limit.
     */
    public final CompoundButton.OnCheckedChangeListener checkBoxListener;
    /**
     * Shared by switchView and checkBox, so both post the same checked event without any limit
     * check.
     */
    public final CompoundButton.OnCheckedChangeListener switchListener;
    public final TextView valueView;

    /**
     * Looks up every child view by id, wires the three toggle controls and the click area, and
     * caches the two highlight colors; chartDataHolder and notifier are captured by the alternate
     * checkbox's listener.
     */
    public StudySettingViewHolder(final Context context, View view, OrderEditorListener orderEditorListener, final ChartDataHolder chartDataHolder, final Notifier notifier) {
        super(context, view, orderEditorListener);
        this.settingsState = chartDataHolder;
        this.root = (RelativeLayout) view.findViewById(ViewIds.studyRoot);
        this.nameView = (TextView) view.findViewById(ViewIds.studyName);
        this.checkBox = (CheckBox) view.findViewById(ViewIds.studyCheckBox);
        this.switchView = (SwitchCompat) view.findViewById(ViewIds.studySwitch);
        this.checkBoxAlt = (CheckBox) view.findViewById(ViewIds.studyCheckBoxAlt);
        this.iconView = (ImageView) view.findViewById(ViewIds.studyIcon);
        this.colorView = (MultiColorView) view.findViewById(ViewIds.studyColors);
        this.valueView = (TextView) view.findViewById(ViewIds.studyValue);
        this.descriptionView = (TextView) view.findViewById(ViewIds.studyDescription);
        this.switchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                StudySettingViewHolder.this.onSwitchChecked(compoundButton, isChecked);
            }
        };
        this.checkBoxListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                StudySettingViewHolder.this.onCheckBoxChecked(chartDataHolder, notifier, compoundButton, isChecked);
            }
        };
        this.checkBoxAlt.setOnCheckedChangeListener(this.checkBoxListener);
        this.switchView.setOnCheckedChangeListener(this.switchListener);
        this.checkBox.setOnCheckedChangeListener(this.switchListener);
        view.findViewById(ViewIds.studyClickArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                StudySettingViewHolder.this.onStudyClicked(view2);
            }
        });
        this.colorAccent = getContext().getResources().getColor(ResourceIds3.colorAccent);
        this.colorDefault = getContext().getResources().getColor(ResourceIds3.colorDefault);
    }

    private void onSwitchChecked(CompoundButton compoundButton, boolean isChecked) {
        // Reports the new state under the bound study's name and current row position.
        getEventBus().post(new StudySettingCheckedChangedEvent(this, this.study.getDescription().getName(), isChecked, this.position));
    }

    // Refuses to check a study once the configured maximum number of studies is reached.
    private void onCheckBoxChecked(ChartDataHolder chartDataHolder, Notifier notifier, CompoundButton compoundButton, boolean isChecked) {
        List selected = chartDataHolder.getSelectedStudies();
        ChartItemList studyList = chartDataHolder.getChartState().getStudyList();
        // This is the number of free slots left, shown in the message. For example, a maximum of 5
        // with 3 items gives 2. The refusal compares the selected count against it.
        int maxCount = studyList.getMaxCount() - studyList.getItems().size();
        // Unchecking is never refused. With a maximum of 8 and 5 items, maxCount is 3, so a check
        // is refused once 3 studies are already selected.
        if (isChecked && selected.size() >= maxCount) {
            // Reverting the box fires checkBoxListener again with isChecked false, which passes
            // the guard and posts an unchecked event for this row.
            compoundButton.setChecked(false);
            String string = getResourceContext().getString(StringResources.studiesLimitReached, Integer.valueOf(maxCount));
            notifier.error(string, null, string);
            // Returning here keeps the refused check itself from being posted.
            return;
        }
        getEventBus().post(new StudySettingCheckedChangedEvent(this, this.study.getDescription().getName(), isChecked, this.position));
    }

    private void onStudyClicked(View view) {
        // Posts the bound model itself, not just its name, along with the row position.
        getEventBus().post(new StudiesListView.StudyListItemClickedEvent(this, this.study, this.position));
    }

    @Override
    public void bind(Object obj) {
        bindStudy((StudyModel) obj);
    }

    /**
     * Joins each parameter's display value with ", " in list order, e.g. two non-double values
     * close and high become "close, high"; an empty parameter list gives an empty string, which
     * bindStudy treats as short text.
     */
    public String formatParameters(StudyDescriptionTO studyDescriptionTO) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < studyDescriptionTO.getParameters().size(); i++) {
            // Each list element is cast to StudyParameterRangeTO, and its wrapped parameter
            // supplies the value.
            StudyParameterTO parameter = ((StudyParameterRangeTO) studyDescriptionTO.getParameters().get(i)).getParameter();
            // The separator goes only between values, never before the first one.
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(formatParameterValue(parameter));
        }
        return sb.toString();
    }

    /**
     * Only DOUBLE parameters go through ValueFormatter.formatNumber; every other type shows its
     * raw value string.
     */
    public final String formatParameterValue(StudyParameterTO studyParameterTO) {
        return studyParameterTO.getType() == StudyParameterTypeEnum.DOUBLE ? ValueFormatter.formatNumber(studyParameterTO.getValue()) : studyParameterTO.getValue();
    }

    public void bindStudy(StudyModel studyModel) {
        this.study = studyModel;
        boolean showDescription = true;
        // Mode picks the single visible toggle: 0 the switch, 1 the plain checkbox, 2 the
        // alternate checkbox; any other value hides all three.
        int mode = this.settingsState.getMode();
        ViewUtils.setVisible(this.switchView, mode == 0);
        ViewUtils.setVisible(this.checkBoxAlt, mode == 2);
        ViewUtils.setVisible(this.checkBox, mode == 1);
        String formatParameters = formatParameters(studyModel.getDescription());
        // Parameter text of 25 or more characters selects the taller row height; shorter text uses
        // the normal one.
        this.root.setMinimumHeight((int) getContext().getResources().getDimension(formatParameters.length() >= 25 ? ResourceDimens.studyItemHeightTall : ResourceDimens.studyItemHeight));
        StudyDescriptionTO description = studyModel.getDescription();
        // Color swatches appear only when the study has at least one plot.
        ViewUtils.setVisible(this.colorView, description.getPlots().size() > 0);
        this.colorView.setAdapter(new StudyPlotAdapter(description, new ItemColorProvider()));
        this.nameView.setText(TextHighlighter.highlight(description.getName(), this.settingsState.getFilter(), this.colorAccent, this.colorDefault));
        // Both text views get the same string, and the steps below show exactly one of them:
        // valueView when there are no plots or the text is under 25 characters, otherwise
        // descriptionView. For example, 30 characters with 2 plots uses descriptionView, and with
        // 0 plots uses valueView.
        this.valueView.setText(formatParameters);
        this.descriptionView.setText(formatParameters);
        ViewUtils.setVisible(this.valueView, description.getPlots().size() == 0 || formatParameters.length() < 25);
        TextView textView = this.descriptionView;
        if (description.getPlots().size() <= 0 || formatParameters.length() < 25) {
            showDescription = false;
        }
        ViewUtils.setVisible(textView, showDescription);
        this.iconView.setImageResource(description.isOverlay() ? ResourceIds2.studyIconOn : ResourceIds2.studyIconOff);
        // Listeners are detached while state is restored, so a reused row does not post events or
        // run the limit check for a change that comes from binding rather than the user.
        this.checkBoxAlt.setOnCheckedChangeListener(null);
        // The alternate checkbox asks whether the holder's study found by this name is selected,
        // while the plain checkbox below tests the model object itself.
        this.checkBoxAlt.setChecked(this.settingsState.getSelectedStudies().contains(this.settingsState.findStudy(studyModel.getDescription().getName())));
        this.checkBoxAlt.setOnCheckedChangeListener(this.checkBoxListener);
        this.checkBox.setOnCheckedChangeListener(null);
        this.checkBox.setChecked(this.settingsState.getSelectedStudies().contains(studyModel));
        this.checkBox.setOnCheckedChangeListener(this.switchListener);
        // Only mode 0 refreshes the switch; in other modes it is hidden and keeps whatever state
        // it last had.
        if (this.settingsState.getMode() == 0) {
            this.switchView.setOnCheckedChangeListener(null);
            // The switch reflects whether the chart state's study list marks this row position as
            // active, not whether the study is in the selected list.
            this.switchView.setChecked(this.settingsState.getChartState().getStudyList().isItemActive(this.position));
            this.switchView.setOnCheckedChangeListener(this.switchListener);
        }
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }
}
