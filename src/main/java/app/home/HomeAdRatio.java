/*
 * Returns the dimension ratio string for the home ad. For home style 1 or 3 it uses the configured
 * size ratio when one is set; otherwise it picks a fixed ratio from the navigation bar type and
 * whether the home top list is empty. Any other style yields an empty string.
 */
package app.home;

import config.AppConfigManager;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;

public abstract class HomeAdRatio{
	public static String getHomeAdRatio(){
		LocalConfigHelper localConfigHelper=AppConfigManager.getInstance().getLocalConfigHelper();
		ImagesHelper imagesHelper=AppConfigManager.getInstance().getImagesHelper();
		String homeStyle=AppConfigManager.getInstance().getLocalConfigHelper().getHomeStyle();
		String ratio="";
		if(TextUtils.equals(homeStyle,"1")||TextUtils.equals(homeStyle,"3")){
			if(!TextUtils.isEmpty(imagesHelper.getHomeAd().getSize_ratio().getDimenRatio())){
				ratio=imagesHelper.getHomeAd().getSize_ratio().getDimenRatio();
				return ratio;
			}
		}
		InformationHelper informationHelper=AppConfigManager.getInstance().getInformationHelper();
		// A transparent bar gives 375:404 when the top list is empty and leaves the ratio empty
		// when it has items. A non-transparent bar gives 375:275 with items and 375:340 without.
		if(TextUtils.equals(localConfigHelper.getHomeNavigationBarType(),"transparent")){
			if(informationHelper.getHome().getTop().isEmpty()){
				switch(AppConfigManager.getInstance().getLocalConfigHelper().getHomeStyle()){
					case "1":
					case "3":
						ratio="375:404";
						break;
					default:
						break;
				}
			}
		}else{
			if(!informationHelper.getHome().getTop().isEmpty()){
				switch(AppConfigManager.getInstance().getLocalConfigHelper().getHomeStyle()){
					case "1":
					case "3":
						ratio="375:275";
						break;
					default:
						break;
				}
			}else{
				switch(AppConfigManager.getInstance().getLocalConfigHelper().getHomeStyle()){
					case "1":
					case "3":
						ratio="375:340";
						break;
					default:
						break;
				}
			}
		}
		return ratio;
	}
}
