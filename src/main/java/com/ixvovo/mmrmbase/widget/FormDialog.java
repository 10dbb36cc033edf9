/*
 * Creates a Dialog in the form dialog theme whose content is the root of a FormDialogBinding
 * inflated in the constructor; callers reach its views through getBinding.
 */
package com.ixvovo.mmrmbase.widget;

import databinding.FormDialogBinding;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.ixvovo.mmrmbase.StyleIds;

public class FormDialog extends Dialog {

    private final FormDialogBinding binding;

    public FormDialog(Context context) {
        super(context, StyleIds.formDialogTheme);
        binding = FormDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    public FormDialogBinding getBinding() {
        return this.binding;
    }
}
