/*
 * Base for the coupon fragments: it stores the host context on attach and, once the view exists,
 * builds a ViewModelProvider over the host activity's ViewModelStore with an
 * AndroidViewModelFactory. The casts require the host to be an AppCompatActivity. Subclasses must
 * call super.onViewCreated before using viewModelProvider.
 */
package app.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelFragment extends Fragment {
    protected Context hostContext;
    protected ViewModelProvider viewModelProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModelProvider = new ViewModelProvider(((AppCompatActivity) hostContext).getViewModelStore(),
                new ViewModelProvider.AndroidViewModelFactory(((Activity)hostContext).getApplication()));
    }
}
