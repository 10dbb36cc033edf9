package pickerlistener;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Told the selected index of each picker column when the picker's submit button is pressed; the
 * app's name for the picker library's OnOptionsSelectListener.
 */
public interface PickerItemClickListener extends OnOptionsSelectListener {
}
