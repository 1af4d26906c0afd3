/*
 * Plain holder for one picker option: its display value, picker id string, list id and numeric id.
 * These are set through the four-argument constructor or the setters.
 */
package la.droid.lib.zapper.model;

public class PickerOptionModel {

   private String pickerValue;
   private String pickerId;
   private int listId;
   private int id;

   public PickerOptionModel() {

   }

   /**
    * Argument order differs from field order: id, value, listId, then pickerId.
    */
   public PickerOptionModel(int id, String pickerValue, int listId, String pickerId) {
      this.id= id;
      this.pickerValue= pickerValue;
      this.pickerId= pickerId;
      this.listId= listId;
   }

   public int getId() {
      return id;
   }

   public void setId(int id) {
      this.id= id;
   }

   public String getPickerValue() {
      return pickerValue;
   }

   public String getPickerId() {
      return pickerId;
   }

   public void setPickerValue(String pickerValue) {
      this.pickerValue= pickerValue;
   }

   public void setPickerId(String pickerId) {
      this.pickerId= pickerId;
   }

   public int getListId() {
      return listId;
   }

   public void setListId(int listId) {
      this.listId= listId;
   }

}
