/*
 * Tracks a group of QuestionModel entries with its pages and the Android views used for paging.
 * Only address, billing, shipping and card groups are multi-page, and only while multipage is
 * enabled. For those groups pages is a list; otherwise it is null. addPage and removePage keep
 * currentPage on a valid page, between one page and MAX_PAGES. The stored views are only set and
 * returned here.
 */
package la.droid.lib.zapper.model;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.constant.QuestionGroupEnum;

public class QuestionGroupModel {

   public final static int MAX_PAGES= 6;

   private QuestionGroupEnum group;
   private List<QuestionModel> questions;
   private List<GroupPageModel> pages;

   private int currentPage= 0;

   private boolean multipageEnabled= true;
   
   private boolean saveOnMyProfile= true;

   public int pageToSet= -1;

   private TextView btnAdd;
   private TextView btnDelete;
   private LinearLayout linearPager;
   private CheckBox checkSaveGroup;
   
   private CheckBox pageAddressDefaultBilling;
   private CheckBox pageAddressDefaultShipping;

   /**
    * multipageEnabled is still its default true here, so the group alone decides whether pages is
    * allocated. Later setGroup or setMultipageEnabled calls do not rerun this.
    */
   public QuestionGroupModel(QuestionGroupEnum group, List<QuestionModel> questions) {
      this.group= group;
      this.questions= questions;

      if(isMultiplePage()){
         pages= new ArrayList<GroupPageModel>();
      }
      else{
         pages= null;
      }
   }

   public QuestionGroupEnum getGroup() {
      return group;
   }

   public void setGroup(QuestionGroupEnum group) {
      this.group= group;
   }

   public List<QuestionModel> getQuestions() {
      return questions;
   }

   public void setQuestions(List<QuestionModel> questions) {
      this.questions= questions;
   }

   public int getId() {
      return group.getId();
   }

   public List<GroupPageModel> getPages() {
      return pages;
   }

   public void setPages(List<GroupPageModel> pages) {
      this.pages= pages;
   }

   /**
    * Reads pages.size() only after isMultiplePage passes, so a null list is not touched. With
    * MAX_PAGES 6, a sixth page may be added but not a seventh.
    */
   public boolean canAddPage() {
      return isMultiplePage() && pages.size() < MAX_PAGES;
   }

   /**
    * Keeps at least one page; with a single page this is false.
    */
   public boolean canRemovePage() {
      return isMultiplePage() && pages.size() > 1;
   }

   /**
    * Reports 1 for a null or empty list, so a single-page group and a multi-page group with no
    * pages yet both count as one page.
    */
   public int getNumberOfPages() {
      if(pages != null && pages.size() > 0){
         return pages.size();
      }
      else{
         return 1;
      }
   }

   public int getCurrentPage() {
      return currentPage;
   }

   public void setCurrentPage(int currentPage) {
      this.currentPage= currentPage;
   }

   public boolean isMultiplePage() {
      if(!isMultipageEnabled()){
         return false;
      }

      if(group.getId() == QuestionGroupEnum.ADDRESS.getId() ||
         group.getId() == QuestionGroupEnum.BILLING_ADDRESS.getId() ||
         group.getId() == QuestionGroupEnum.SHIPPING_ADDRESS.getId() ||
         group.getId() == QuestionGroupEnum.CARD.getId()){
         return true;
      }
      else{
         return false;
      }
   }

   /**
    * Appends and selects the new page; with pages 0 to 2 the new page is 3. Does nothing when
    * adding is not allowed.
    */
   public void addPage() {
      if(canAddPage()){
         pages.add(new GroupPageModel());
         setCurrentPage(pages.size() - 1);
      }
   }

   /**
    * Removes the current page and clamps currentPage if it fell off the end. With 3 pages and
    * currentPage 2, it leaves 2 pages and currentPage 1. Returns null when removal is not allowed.
    */
   public GroupPageModel removePage() {
      if(canRemovePage()){
         GroupPageModel p= pages.remove(currentPage);
         if(currentPage >= pages.size()){
            setCurrentPage(pages.size() - 1);
         }
         return p;
      }
      return null;
   }

   public TextView getBtnAdd() {
      return btnAdd;
   }

   public void setBtnAdd(TextView btnAdd) {
      this.btnAdd= btnAdd;
   }

   public TextView getBtnDelete() {
      return btnDelete;
   }

   public void setBtnDelete(TextView btnDelete) {
      this.btnDelete= btnDelete;
   }

   public LinearLayout getLinearPager() {
      return linearPager;
   }

   public void setLinearPager(LinearLayout linearPager) {
      this.linearPager= linearPager;
   }

   public boolean isMultipageEnabled() {
      return multipageEnabled;
   }

   public void setMultipageEnabled(boolean multipageEnabled) {
      this.multipageEnabled= multipageEnabled;
   }

   public boolean isSaveOnMyProfile() {
      return saveOnMyProfile;
   }

   public void setSaveOnMyProfile(boolean saveOnMyProfile) {
      this.saveOnMyProfile= saveOnMyProfile;
   }

   public CheckBox getCheckSaveGroup() {
      return checkSaveGroup;
   }

   public void setCheckSaveGroup(CheckBox checkSaveGroup) {
      this.checkSaveGroup = checkSaveGroup;
   }

   public CheckBox getPageAddressDefaultBilling() {
      return pageAddressDefaultBilling;
   }

   public void setPageAddressDefaultBilling(CheckBox pageAddressDefaultBilling) {
      this.pageAddressDefaultBilling = pageAddressDefaultBilling;
   }

   public CheckBox getPageAddressDefaultShipping() {
      return pageAddressDefaultShipping;
   }

   public void setPageAddressDefaultShipping(CheckBox pageAddressDefaultShipping) {
      this.pageAddressDefaultShipping = pageAddressDefaultShipping;
   }

}
