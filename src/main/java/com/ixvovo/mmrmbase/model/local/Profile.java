package com.ixvovo.mmrmbase.model.local;

/**
 * A section of the member profile form.
 */
public class Profile extends FormSettingDataSection {
}
