/*
 * Builds a popup that lists milestones as form items with spacer dividers between them. The
 * constructor looks up the header, title, content and form views and styles them from theme,
 * string and config singletons. setMilestones turns each milestone into a MilestoneItem whose text
 * and locked state follow its status string, then hands the filled adapter to the form view;
 * tapping an item passes its data to the listener, if one is set.
 */
package mission.ui;

import stream.IntRangeStream;

import config.AppConfigManager;

import strings.MilestoneStrings;

import theme.ThemeDrawables;

import form.FormAdapter;

import app.ui.form.DividerField;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmmission.model.local.MissionDetailMilestoneOverviewData;
import com.ixvovo.wmaformview.FormView;

import java.util.List;

import cynofen.DimenIds;
import cynofen.IdIds;
import cynofen.IntegerIds;

import milestone.MilestoneItem;

public class MissionMilestonePopupView extends PointPopupRootView {
    private Context context;
    private RelativeLayout headerLayout;
    private TextView titleView;
    private RelativeLayout contentLayout;
    /**
     * Created once with the view and never cleared, so a second setMilestones call appends its
     * fields after those from the first.
     */
    private FormAdapter adapter = new FormAdapter();
    private FormView formView;
    private OnMilestoneClickListener listener;

    public MissionMilestonePopupView(Context context) {
        super(context);
        this.context = context;
        // Must run before initView, which styles the fields findViews assigns; in the other order
        // they would still be null.
        findViews();
        initView();
    }

    private void notifyMilestoneClick(MissionDetailMilestoneOverviewData item) {
        if (listener != null) {
            listener.onMilestoneClick(item);
        }
    }

    /**
     * Builds the field for the milestone at index and appends it to the adapter, preceded by a
     * divider unless it is the first; three milestones give item, divider, item, divider, item.
     */
    private void bindMilestoneItem(List<MissionDetailMilestoneOverviewData> missions, int dividerPx, int index) {
        MissionDetailMilestoneOverviewData p = missions.get(index);
        MilestoneItem item = new MilestoneItem(getContext());
        item.setTitle(p.getMilestoneTitle());
        // A status other than these three strings sets neither a description nor the locked state;
        // a locked milestone's text is formatted with the previous milestone's title.
        switch (p.getStatus()) {
            case "finished":
                item.setDescription(context.getString(MilestoneStrings.getInstance().getFinishedText()));
                item.setLocked(false);
                break;
            case "in_progress":
                item.setDescription(context.getString(MilestoneStrings.getInstance().getInProgressText()));
                item.setLocked(false);
                break;
            case "locked":
                item.setDescription(context.getString(MilestoneStrings.getInstance().getLockedFormat(),
                        p.getPreviousTitle()));
                item.setLocked(true);
                break;
        }
        item.setProgress(p.getMilestoneTaskProgressCount(), p.getMilestoneTaskCompleteAmount());
        // The listener field is read when the item is tapped, so a listener set after
        // setMilestones still receives clicks.
        item.setOnClickListener(() -> notifyMilestoneClick(p));

        if (index != 0) {
            adapter.addField(new DividerField(getContext())
                    .setSpacerHeight(dividerPx));
        }

        adapter.addField(item);
    }

    private void initView() {
        headerLayout.setBackground(ThemeDrawables.getInstance().getHeaderBackground());
        titleView.setText(MilestoneStrings.getInstance().getTitle());
        titleView.setTextColor(AppConfigManager.getInstance()
                .getColorScheme().getTitleColor());
        contentLayout.setBackground(ThemeDrawables.getInstance().getContentBackground());
    }

    protected void findViews() {
        headerLayout = (RelativeLayout) getRootLayout().findViewById(IdIds.headerLayout);
        titleView = (TextView) getRootLayout().findViewById(IdIds.headerTitle);
        contentLayout = (RelativeLayout) getRootLayout().findViewById(IdIds.contentLayout);
        formView = (FormView) getRootLayout().findViewById(IdIds.formView);
    }

    @Override
    public int getHeaderLayoutId() {
        return IntegerIds.layoutMilestoneHeader;
    }

    @Override
    public int getContentLayoutId() {
        return IntegerIds.layoutMilestoneContent;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    /**
     * Reads the spacing in pixels once and binds milestones in list order from index 0 before
     * attaching the adapter; an empty list adds no fields but still sets the adapter.
     */
    public MissionMilestonePopupView setMilestones(List<MissionDetailMilestoneOverviewData> mMilestones) {
        int dividerPx = getContext().getResources().getDimensionPixelSize(DimenIds.milestoneSpacing);
        IntRangeStream.range(0, mMilestones.size())
                .forEach(index -> bindMilestoneItem(mMilestones, dividerPx, index));

        formView.setAdapter(adapter);
        return this;
    }

    public interface OnMilestoneClickListener {
        void onMilestoneClick(MissionDetailMilestoneOverviewData data);
    }

    /**
     * Replaces any earlier listener; passing null makes taps report nothing.
     */
    public MissionMilestonePopupView setOnMilestoneClickListener(OnMilestoneClickListener listener) {
        this.listener = listener;
        return this;
    }
}
