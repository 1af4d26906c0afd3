/*
 * A question exchanged as JSON through Gson, with each annotated field mapped to a key of the same
 * name. virtualId is transient, so both JSON and Java serialization skip it. Instances sort by
 * order through compareTo.
 */
package la.droid.lib.zapper.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionModel implements Comparable<QuestionModel>, Serializable {

   private static final long serialVersionUID= 2004761798327413749L;

   @Expose
   @SerializedName("id")
   private int id;

   @Expose
   @SerializedName("text")
   private String text;

   @Expose
   @SerializedName("doNotStore")
   private boolean doNotStore;

   @Expose
   @SerializedName("storeEncrypted")
   private boolean storeEncrypted;

   @Expose
   @SerializedName("questionDataTypeId")
   private int questionDataTypeId;

   @Expose
   @SerializedName("questionPickerListId")
   private int questionPickerListId;

   @Expose
   @SerializedName("isRequired")
   private boolean isRequired;

   @Expose
   @SerializedName("url")
   private String url;

   @Expose
   @SerializedName("answer")
   private String answer;
   
   @Expose
   @SerializedName("groupId")
   private int groupId;
   
   /**
    * Starts as an empty string rather than null, unlike answer. A key missing from the JSON keeps
    * this value, because Gson uses the no-argument constructor.
    */
   @Expose
   @SerializedName("stringAnswer")
   private String stringAnswer = "";

   /**
    * Skipped by JSON and Java serialization, so it reads back as 0 after either.
    */
   public transient int virtualId;
   
   
   /**
    * Boxed and defaulting to 0; setOrder accepts null, and there is no getter.
    */
   @Expose
   @SerializedName("order")
   private Integer order = 0;

   public QuestionModel() {
   }

   public QuestionModel(int id) {
      this.id= id;
   }

   public int getId() {
      return id;
   }

   public void setId(int id) {
      this.id= id;
   }

   public String getText() {
      return text;
   }

   public void setText(String text) {
      this.text= text;
   }

   public boolean isDoNotStore() {
      return doNotStore;
   }

   public void setDoNotStore(boolean doNotStore) {
      this.doNotStore= doNotStore;
   }

   public boolean isStoreEncrypted() {
      return storeEncrypted;
   }

   public void setStoreEncrypted(boolean storeEncrypted) {
      this.storeEncrypted= storeEncrypted;
   }

   public int getQuestionDataTypeId() {
      return questionDataTypeId;
   }

   public void setQuestionDataTypeId(int questionDataTypeId) {
      this.questionDataTypeId= questionDataTypeId;
   }

   public int getQuestionPickerListId() {
      return questionPickerListId;
   }

   public void setQuestionPickerListId(int questionPickerListId) {
      this.questionPickerListId= questionPickerListId;
   }

   public boolean isRequired() {
      return isRequired;
   }

   public void setRequired(boolean isRequired) {
      this.isRequired= isRequired;
   }

   public String getUrl() {
      return url;
   }

   public void setUrl(String url) {
      this.url= url;
   }

   public String getAnswer() {
      return answer;
   }

   public void setAnswer(String answer) {
      this.answer= answer;
   }

   public int getGroupId() {
      return groupId;
   }

   public void setGroupId(int groupId) {
      this.groupId= groupId;
   }

   public String getStringAnswer() {
      return stringAnswer;
   }

   public void setStringAnswer(String stringAnswer) {
      this.stringAnswer= stringAnswer;
   }
   
   public void setOrder(Integer order) {
      this.order= order;
}
   
   /**
    * Sorts ascending by order, so 1 comes before 3, and equal orders compare as 0. A null order on
    * either side throws NullPointerException.
    */
   @Override
   public int compareTo(QuestionModel another) {
      return (order.compareTo(another.order));
   }

}
