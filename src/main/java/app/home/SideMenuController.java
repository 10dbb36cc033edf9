/*
 * Builds a two-level side drawer: a column of top-level buttons and, for buttons with id 99, a
 * second column of sub buttons, with a triangle image marking the selected top-level button. The
 * constructor inflates the drawer, filters the beans against DrawerButtonIdEnum, builds the
 * buttons and loads any preselected sub menu. attachToActivity must then be called to move the
 * activity's existing content inside the drawer. Clicking a 99 button switches the sub menu and
 * slides the triangle, while any other button closes the drawer and reports its bean to the
 * listener.
 */
package app.home;

import collection.IntKeyMap;

import config.AppConfigManager;

import form.FormAdapter;

import stream.ListStream;

import app.ui.form.DividerField;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixvovo.mmrmbase.MmrmBaseResourceIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.helper.StatusBarHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.DrawerButtonIdEnum;
import com.ixvovo.mmrmhome.HomeAttrs;
import com.ixvovo.mmrmhome.HomeDimens;
import com.ixvovo.mmrmhome.HomeIds;
import com.ixvovo.mmrmhome.HomeIntegers;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

public class SideMenuController{
	private DrawerLayout drawerLayout;
	private RelativeLayout containerLayout;
	private ImageView triangleImage;
	private ScrollView level1Scroll;
	private FormView level1Form;
	private ScrollView level2Scroll;
	private FormView level2Form;
	private ImageView backImage;
	private FormAdapter level1Adapter;
	private FormAdapter level2Adapter;
	private Activity activity;
	/**
	 * Copy of every bean passed in, including ones whose id is filtered out. The indexes here are
	 * the ones buttons and subMenus use.
	 */
	private List buttonBeans;
	/**
	 * Holds only the top-level buttons that passed the id filter, in bean order; viewAt maps a
	 * bean index to a position here.
	 */
	private List buttonViews;
	/**
	 * Sub buttons of each id-99 bean, keyed by that bean's index in buttonBeans.
	 */
	private IntKeyMap subMenus;
	/**
	 * Bean index of the top-level button whose sub menu is shown, or -1 when none is.
	 */
	private int selectedIndex;
	/**
	 * Vertical correction computed by positionTriangle and reused by animateTriangleTo, so both
	 * place the triangle by the same rule.
	 */
	private int contentOffset;
	private ViewGroup contentParent;
	private View contentView;
	private OnItemClickListener listener;
	
	public interface OnItemClickListener{
		void onItemClick(ButtonBean buttonBean);
	}
	
	public SideMenuController(Activity activity, List buttonBeans){
		this.level1Adapter=new FormAdapter();
		this.level2Adapter=new FormAdapter();
		this.buttonBeans=new ArrayList();
		this.buttonViews=new ArrayList();
		this.subMenus=new IntKeyMap();
		this.selectedIndex=-1;
		this.contentOffset=0;
		this.activity=activity;
		// contentParent is still null here, so the drawer is inflated without a parent and only
		// gets one in attachToActivity.
		this.drawerLayout=(DrawerLayout)activity.getLayoutInflater().inflate(HomeIntegers.homeIntegerThird,this.contentParent,false);
		findViews();
		this.level1Scroll.setBackgroundColor(AppConfigManager.getInstance().getColor("individual_sidemenu_level1_background"));
		this.level2Scroll.setBackgroundColor(AppConfigManager.getInstance().getColor("individual_sidemenu_level2_background"));
		this.backImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_sidemenu_back_n_n"));
		this.triangleImage.setImageResource(AppConfigManager.getInstance().getDrawableResId("img_sidemenu_triangle_n_n"));
		this.buttonBeans.addAll(buttonBeans);
		setupDrawer();
		setupLevel1Buttons();
		this.level1Form.setAdapter(this.level1Adapter);
		this.level2Form.setAdapter(this.level2Adapter);
		this.level1Adapter.notifyDataChanged();
		// When selectedIndex is -1, no sub menu was stored under that key, since subMenus keys are
		// bean indexes.
		loadLevel2Buttons((List)this.subMenus.get(this.selectedIndex));
		scheduleTriangleLayout();
		if(this.selectedIndex==-1){
			setLevel2Visible(false);
		}
	}
	
	private void loadLevel2Buttons(List buttons){
		this.level2Adapter.clear();
		if(buttons!=null){
			// onSubButtonClick just appends each button to the level-2 adapter; a divider then
			// closes the list.
			ListStream.of(buttons).forEach(item->onSubButtonClick((FunctionButton)item));
			DividerField dividerField=new DividerField(this.activity);
			dividerField.setBackgroundColor(ContextCompat.getColor(this.activity,MmrmBaseResourceIds.dividerColor));
			dividerField.setSpacerHeight(0);
			this.level2Adapter.addItem(dividerField);
			// On API 35 and later, the divider's spacer grows to the bottom inset reported by
			// StatusBarHelper when that inset is positive.
			if(Build.VERSION.SDK_INT>=35){
				int insetsBottom=StatusBarHelper.getInsetsBottom(this.activity);
				if(insetsBottom>0){
					dividerField.setSpacerHeight(insetsBottom);
				}
			}
			this.level2Adapter.notifyDataChanged();
		}
	}
	
	/**
	 * For top-level buttons, index is the bean's position in buttonBeans; for sub buttons, it is
	 * the position in the parent's sub_buttons list. The click listener captures it together with
	 * isTopLevel.
	 */
	private FunctionButton createButton(ButtonBean buttonBean, int index, boolean isTopLevel){
		int imagePaddingTop=this.activity.getResources().getDimensionPixelSize(HomeDimens.homeDimenMarginMedium);
		int imagePaddingBottom=this.activity.getResources().getDimensionPixelSize(HomeDimens.homeDimenMarginSmall);
		FunctionButton button=new FunctionButton(this.activity).setTitleText(buttonBean.getTitle(this.activity))
				.setTitleTextSize(HomeDimens.homeDimenBannerHeight).setImagePadding(0,imagePaddingTop,0,imagePaddingBottom)
				.setNormalImage(buttonBean.getImage().getNormalResId(this.activity))
				.setSelectedImage(buttonBean.getImage().getSelectedResId(this.activity))
				.setOnclickListener(view->onButtonClick(isTopLevel,buttonBean,index,view));
		int cardHeight=(int)this.activity.getResources().getDimension(HomeDimens.homeDimenCardHeight);
		int cardWidth=(int)this.activity.getResources().getDimension(HomeDimens.homeDimenCardWidth);
		// Top-level buttons are square cards, cardHeight on each side, with normal and selected
		// text colours. Sub buttons are cardWidth by cardHeight and get only a normal colour.
		if(isTopLevel){
			button.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(cardHeight,cardHeight));
			button.setTitleTextNormalColor(ContextCompat.getColor(this.activity,AppConfigManager.getInstance().getColorResId("individual_sidemenu_level1_normal_text")))
					.setTitleTextSelectedColor(ContextCompat.getColor(this.activity,AppConfigManager.getInstance().getColorResId("individual_sidemenu_level1_selected_text")));
		}else{
			button.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(cardWidth,cardHeight));
			button.setTitleTextNormalColor(ContextCompat.getColor(this.activity,AppConfigManager.getInstance().getColorResId("individual_sidemenu_level2_text")));
		}
		return button;
	}
	
	private void setupDrawer(){
		// Gravity.START makes the container the start drawer.
		DrawerLayout.LayoutParams layoutParams=new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.gravity=Gravity.START;
		this.containerLayout.setLayoutParams(layoutParams);
		// Taps that reach the container itself, outside any button, close the drawer.
		this.containerLayout.setOnClickListener(view->onBackgroundClick(view));
		// Lock mode 1 is DrawerLayout's locked-closed mode, so the user cannot swipe the drawer
		// open; openDrawer still opens it from code.
		this.drawerLayout.setDrawerLockMode(1);
		this.drawerLayout.setFocusableInTouchMode(false);
	}
	
	private void scheduleTriangleLayout(){
		// The triangle needs on-screen positions and measured sizes, so it is placed only after
		// the container has been laid out.
		this.containerLayout.post(()->positionTriangle());
	}
	
	private void setupLevel1Buttons(){
		this.backImage.setOnClickListener(view->onBackClick(view));
		for(int i=0;i<this.buttonBeans.size();i++){
			ButtonBean buttonBean=(ButtonBean)this.buttonBeans.get(i);
			// Beans whose id is not in DrawerButtonIdEnum's list get no view, so buttonViews can
			// be shorter than buttonBeans.
			if(DrawerButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id())){
				FunctionButton button=createButton(buttonBean,i,true);
				this.buttonViews.add(button);
				this.level1Adapter.addItem(button);
				if(buttonBean.getButton_id()==99){
					// A 99 button is preselected only when it is the very first bean; otherwise
					// the menu starts with no selection.
					if(i==0){
						this.selectedIndex=0;
					}
					List subButtons=new ArrayList();
					for(int j=0;j<buttonBean.getSub_buttons().size();j++){
						ButtonBean subButtonBean=(ButtonBean)buttonBean.getSub_buttons().get(j);
						if(DrawerButtonIdEnum.getButtonIdList().contains(subButtonBean.getButton_id())){
							subButtons.add(createButton(subButtonBean,j,false));
						}
					}
					// Keyed by bean index i, the same index passed to createButton and later to
					// onButtonClick.
					this.subMenus.put(i,subButtons);
				}
			}
		}
		// Level 2 starts invisible (4) unless the first bean has a sub menu.
		if(!this.buttonBeans.isEmpty()&&((ButtonBean)this.buttonBeans.get(0)).getButton_id()!=99){
			this.level2Scroll.setVisibility(4);
		}
	}
	
	private void onSubButtonClick(FunctionButton subButton){
		this.level2Adapter.addItem(subButton);
	}
	
	private void onButtonClick(boolean isTopLevel, ButtonBean buttonBean, int index, View view){
		// Clicking a different 99 button moves the selection, reloads level 2, shows it if hidden
		// and slides the triangle. Clicking the already selected one does nothing, and the drawer
		// stays open.
		if(isTopLevel&&buttonBean.getButton_id()==99){
			if(this.selectedIndex!=index){
				int previousIndex=this.selectedIndex;
				if(previousIndex!=-1){
					viewAt(previousIndex).setIsSelected(false);
				}
				this.selectedIndex=index;
				viewAt(index).setIsSelected(true);
				loadLevel2Buttons((List)this.subMenus.get(this.selectedIndex));
				if(this.level2Scroll.getVisibility()!=0){
					setLevel2Visible(true);
				}
				animateTriangleTo(viewAt(this.selectedIndex).getRootLayout());
				return;
			}
			return;
		}
		// Every other button, including all sub buttons, closes the drawer before the listener is
		// told.
		closeDrawer();
		OnItemClickListener onItemClickListener=this.listener;
		if(onItemClickListener!=null){
			onItemClickListener.onItemClick(buttonBean);
		}
	}
	
	private void onBackgroundClick(View view){
		closeDrawer();
	}
	
	/**
	 * Converts a bean index into a buttonViews position by counting accepted beans before it. For
	 * example, with ids [99, filtered, 99], bean index 2 maps to position 1.
	 */
	private FunctionButton viewAt(int index){
		int position=0;
		for(int i=0;i<index;i++){
			if(DrawerButtonIdEnum.getButtonIdList().contains(((ButtonBean)this.buttonBeans.get(i)).getButton_id())){
				position++;
			}
		}
		return (FunctionButton)this.buttonViews.get(position);
	}
	
	private void positionTriangle(){
		if(this.buttonViews.isEmpty()){
			return;
		}
		// The triangle is aligned with the first button, which is where the selection starts when
		// there is one.
		View rootLayout=((FunctionButton)this.buttonViews.get(0)).getRootLayout();
		int[] location=new int[2];
		rootLayout.getLocationOnScreen(location);
		// nothing is selected when the first button has no sub menu
		if(this.selectedIndex!=-1){
			((FunctionButton)this.buttonViews.get(this.selectedIndex)).setIsSelected(true);
		}
		int statusBarHeight=Build.VERSION.SDK_INT<35?Utility.getStatusBarHeight(this.activity):0;
		// Centres the triangle within a card: card height 80 and triangle height 20 give 30. Below
		// API 35 the status bar height is subtracted, so a bar of 24 makes contentOffset 6.
		int triangleOffset=(activity.getResources().getDimensionPixelSize(HomeDimens.homeDimenCardHeight)-this.triangleImage.getMeasuredHeight())/2;
		this.contentOffset=-statusBarHeight+triangleOffset;
		this.triangleImage.setTranslationY(location[1]+this.contentOffset);
	}
	
	private void onBackClick(View view){
		toggleDrawer();
	}
	
	private void animateTriangleTo(View targetView){
		int[] triangleLocation=new int[2];
		int[] targetLocation=new int[2];
		this.triangleImage.getLocationOnScreen(triangleLocation);
		targetView.getLocationOnScreen(targetLocation);
		// Both Y values are screen positions, and startY+delta equals targetY. translationY is
		// therefore animated over 90 ms to the target's screen Y plus contentOffset, the same rule
		// positionTriangle applies.
		int targetY=targetLocation[1]+this.contentOffset;
		targetLocation[1]=targetY;
		int startY=triangleLocation[1];
		int delta=targetY-startY;
		if(delta!=0){
			ObjectAnimator animator=ObjectAnimator.ofFloat(this.triangleImage,"translationY",(float)startY+delta);
			animator.setDuration(90L);
			animator.start();
		}
	}
	
	private void setLevel2Visible(boolean visible){
		if(visible){
			this.level2Scroll.setVisibility(0);
			this.triangleImage.setVisibility(0);
			Animation animation=AnimationUtils.loadAnimation(this.activity,HomeAttrs.homeAttrStyle);
			this.level2Scroll.setAnimation(animation);
			animation.start();
			return;
		}
		// Hidden with INVISIBLE (4), so the column keeps its place in the layout.
		this.level2Scroll.setVisibility(4);
		this.triangleImage.setVisibility(4);
	}
	
	public void attachToActivity(){
		// Must run after the activity's content view is set. The first child of the content frame
		// moves into the drawer at index 0 and the menu container goes to index 1, so the
		// container is layered above the content.
		ViewGroup viewGroup=(ViewGroup)this.activity.findViewById(android.R.id.content);
		this.contentParent=viewGroup;
		View childAt=viewGroup.getChildAt(0);
		this.contentView=childAt;
		this.contentParent.removeView(childAt);
		this.contentParent.addView(this.drawerLayout);
		// The container is removed first because it is already a child of the inflated drawer;
		// re-adding it places it after the content.
		this.drawerLayout.removeView(this.containerLayout);
		this.drawerLayout.addView(this.contentView,0);
		this.drawerLayout.addView(this.containerLayout,1);
		// With the transparent navigation bar type, the triangle and back image are pushed down by
		// the status bar height.
		if(TextUtils.equals(AppConfigManager.getInstance().getLocalConfigHelper().getHomeNavigationBarType(),"transparent")){
			this.triangleImage.setPadding(0,Utility.getStatusBarHeight(this.activity),0,0);
			this.backImage.setPadding(0,Utility.getStatusBarHeight(this.activity),0,0);
		}
	}
	
	public void closeDrawer(){
		if(this.drawerLayout!=null&&drawerLayout.isDrawerOpen(Gravity.START)){
			drawerLayout.closeDrawer(Gravity.START);
		}
	}
	
	protected void findViews(){
		this.containerLayout=(RelativeLayout)this.drawerLayout.findViewById(HomeIds.sideMenuContainer);
		this.triangleImage=(ImageView)this.drawerLayout.findViewById(HomeIds.sideMenuTriangle);
		this.level1Scroll=(ScrollView)this.drawerLayout.findViewById(HomeIds.sideMenuLevel1Scroll);
		this.level1Form=(FormView)this.drawerLayout.findViewById(HomeIds.sideMenuLevel1Form);
		this.level2Scroll=(ScrollView)this.drawerLayout.findViewById(HomeIds.sideMenuLevel2Scroll);
		this.level2Form=(FormView)this.drawerLayout.findViewById(HomeIds.sideMenuLevel2Form);
		this.backImage=(ImageView)this.drawerLayout.findViewById(HomeIds.sideMenuBack);
	}
	
	public void toggleDrawer(){
		// Only closes an open drawer and does nothing when it is closed, so the back image acts as
		// a close button.
		if(isDrawerOpen()){
			closeDrawer();
		}
	}
	
	public boolean isDrawerOpen(){
		DrawerLayout drawerLayout=this.drawerLayout;
		if(drawerLayout!=null){
			return drawerLayout.isDrawerOpen(Gravity.START);
		}
		return false;
	}
	
	public void openDrawer(){
		if(this.drawerLayout!=null&&!drawerLayout.isDrawerOpen(Gravity.START)){
			drawerLayout.openDrawer(Gravity.START);
		}
	}
	
	public void setListener(OnItemClickListener listener){
		this.listener=listener;
	}
}
