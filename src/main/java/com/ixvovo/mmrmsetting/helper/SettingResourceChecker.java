/*
 * Configures the base resource checker for the settings module. It uses the tag "Setting" and
 * accepts string resources whose name begins with "setting". It supplies the StringArrayIds string
 * array, all public fields of Strings, and 0 as the image array id.
 */
package com.ixvovo.mmrmsetting.helper;

import res.StringArrayIds;
import res.Strings;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class SettingResourceChecker extends BaseResourceChecker {

  @Override
  protected String getTag() {
    return "Setting";
  }

  @Override
  protected boolean stringResourceCheckRule(String stringResource) {
    return stringResource.startsWith("setting");
  }

  @Override
  protected int getStringResourceArrayId() {
    return StringArrayIds.stringArray;
  }

  @Override
  protected int getImageResourceArrayId() {
    return 0;
  }

  @Override
  protected Field[] getStringResourceFields() {
    return Strings.class.getFields();
  }
}
