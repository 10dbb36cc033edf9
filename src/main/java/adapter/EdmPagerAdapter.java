package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvovo.mmrmedm.EdmListItemFragment;
import com.ixvovo.mmrmedm.model.local.EdmListData;

import java.util.ArrayList;
import java.util.List;

/**
 * One EdmListItemFragment page per EDM item, in list order. The list is copied, so the caller may
 * clear its own list afterwards without emptying the pager.
 */
public class EdmPagerAdapter extends FragmentStatePagerAdapter {

    private final List<EdmListData> edmDataList = new ArrayList<>();

    public EdmPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setData(List<EdmListData> dataList) {
        edmDataList.clear();
        edmDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clear() {
        edmDataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return EdmListItemFragment.newInstance(edmDataList.get(position));
    }

    @Override
    public int getCount() {
        return edmDataList.size();
    }

    /**
     * Every page is recreated after a data change, because the pages are not matched by item.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
