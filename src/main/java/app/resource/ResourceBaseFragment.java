package app.resource;

import com.ixvovo.mmrmbase.helper.ResourceHelper;

import config.AppConfigBase;

public abstract class ResourceBaseFragment extends AppConfigBase {
    // Resolves a string resource id from the prefixed resource name.
    protected Integer getStringId(String argument) {
        // Example: a prefix "app_" with argument "title" looks up the string resource "app_title".
        return ResourceHelper.getId(getContext(),
                getPrefix() + argument, "string");
    }
}
