/*
 * Serializable record of one flow question: its group, wizard step, question field, answer and
 * encryption flags, plus a custom label, URL, type and picker. The data-setting constructors
 * search the step's draw groups for the field and cache the matching ZapperWizardQuestionDrawGroup
 * and the field's index in it as wizardGroup and combinePos. These are computed only at
 * construction: later setStep or setField calls leave them as they were, and the no-arg
 * constructor leaves them null and 0. getLabelText prefers a non-blank custom label over the
 * field's title string resource.
 */
package la.droid.lib.zapper.model;

import android.content.Context;

import java.io.Serializable;

import la.droid.lib.zapper.constant.PickerOptionEnum;
import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.QuestionStepEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;
import la.droid.lib.zapper.constant.ZapperWizardQuestionDrawGroup;

public class FlowQuestionModel implements Serializable {

   private static final long serialVersionUID = 7674726954947997488L;
   private long rowid;

   private QuestionGroupEnum group;
   private QuestionStepEnum step= QuestionStepEnum.NOT_IN_WIZARD;
   private QuestionEnum field;
   private boolean isRequired= false;

   //Wizard Position Info
   
   private ZapperWizardQuestionDrawGroup wizardGroup = null;
   /**
    * Index of field within wizardGroup's question array; stays 0 when no group matched, because
    * only a hit assigns it.
    */
   private int combinePos;
   
      
   private String answer = null;
   private int elementId = 1;
   private boolean isDefault= false;
   private boolean shouldEncrypt = false;
   private String encryptedAnswer= null;
   

  
   //Optional
   private String customLabel=null;
   private String url = null;
   private QuestionTypeEnum type= QuestionTypeEnum.TEXT;
   private PickerOptionEnum pickerId= PickerOptionEnum.NONE;
   
   public FlowQuestionModel() {

   }
   
   public FlowQuestionModel(long rowid, QuestionGroupEnum group, QuestionStepEnum step, QuestionEnum field, boolean isRequired, String answer, int elementId, boolean isDefault, boolean shouldEncrypt, String encryptedAnswer) {
      this.rowid=rowid;
      setData(group,step,field,isRequired,answer, elementId,isDefault, shouldEncrypt,encryptedAnswer);
   }

   public FlowQuestionModel(QuestionGroupEnum group,QuestionStepEnum step, QuestionEnum field,boolean isRequired, String answer,int elementId, boolean isDefault, boolean shouldEncrypt, String encryptedAnswer) {
     setData(group,step,field,isRequired,answer,elementId,isDefault, shouldEncrypt,encryptedAnswer);
   }
   
   /**
    * Shared by both data constructors. The group lookup runs last so that step and field are
    * already assigned; a null step throws NullPointerException there.
    */
   private void setData(QuestionGroupEnum group, QuestionStepEnum step, QuestionEnum field, boolean isRequired, String answer, int elementId, boolean isDefault,boolean shouldEncrypt, String encryptedAnswer){
      this.group=group;
      this.step=step;
      this.field=field;
      this.isRequired=isRequired;
      this.answer=answer;
      this.elementId=elementId;
      this.isDefault=isDefault;
      this.shouldEncrypt=shouldEncrypt;
      this.encryptedAnswer=encryptedAnswer;
      this.wizardGroup=findWizardGroupForQuestion();
   }
   
   public long getRowid() {
      return rowid;
   }

   public void setRowid(long rowid) {
      this.rowid = rowid;
   }

   public QuestionGroupEnum getGroup() {
      return group;
   }

   public void setGroup(QuestionGroupEnum group) {
      this.group = group;
   }
   
   public void setGroup(int groupId) {
      this.group = QuestionGroupEnum.getQuestionType(groupId);
   }

   public QuestionStepEnum getStep() {
      return step;
   }

   public void setStep(QuestionStepEnum step) {
      this.step = step;
   }
   
   public QuestionEnum getField() {
      return field;
   }

   public void setField(QuestionEnum field) {
      this.field = field;
   }

   public QuestionTypeEnum getType() {
      return type;
   }

   public void setType(QuestionTypeEnum type) {
      this.type = type;
   }

   
   public boolean isRequired() {
      return isRequired;
   }

   public void setRequired(boolean isRequired) {
      this.isRequired = isRequired;
   }
   
   /**
    * Returns the owning draw group's id, or 0 when the field is in no group of the step. A group
    * built with the one-argument constructor also reports 0, so 0 alone does not tell the two
    * cases apart.
    */
   public int getCombineId() {
      int ret=0;
      if(wizardGroup!=null){
         ret=wizardGroup.getCombineId();
      }
      return ret;
   }
   
   public int getCombinePos() {
      return combinePos;
   }
  
   public String getAnswer() {
      return answer;
   }

   public void setAnswer(String answer) {
      this.answer = answer;
   }

   public int getElementId() {
      return elementId;
   }

   public void setElementId(int elementId) {
      this.elementId = elementId;
   }

   public boolean isDefault() {
      return isDefault;
   }

   public void setDefault(boolean isDefault) {
      this.isDefault = isDefault;
   }
   
   public boolean isShouldEncrypt() {
      return shouldEncrypt;
   }
   
   public void setShouldEncrypt(boolean shouldEncrypt) {
      this.shouldEncrypt = shouldEncrypt;
   }

   public String getEncryptedAnswer() {
      return encryptedAnswer;
   }

   public void setEncryptedAnswer(String encryptedAnswer) {
      this.encryptedAnswer = encryptedAnswer;
   }

   public PickerOptionEnum getPickerId() {
      return pickerId;
   }

   public void setPickerId(PickerOptionEnum pickerId) {
      this.pickerId = pickerId;
   }
   
   /**
    * Builds a multi-line dump with one labelled field per line. Null enums print as [null], and
    * the picker is printed through its toString() rather than name().
    */
   @Override
   public String toString() {
      StringBuffer buffer= new StringBuffer();
      buffer.append("RowId ["+ getRowid() + "]\n");
      if(getGroup()!=null){
         buffer.append("Group [" + getGroup().name() + "]\n");
      }else{
         buffer.append("Group [null]\n");
      }
      if(getStep()!=null){
         buffer.append("Step [" + getStep().name() + "]\n");
      }else{
         buffer.append("Step [null]\n");
      }
      if(getField()!=null){
         buffer.append("Question [" + getField().name() + "]\n");
      }else{
         buffer.append("Question [null]\n");
      }
      if(getType()!=null){
         buffer.append("Question Type [" + getType().name() + "]\n");
      }else{
         buffer.append("Question Type [null]\n");
      }
      buffer.append("isRequired [" + isRequired() + "]\n");
      buffer.append("CombineId [" + getCombineId() + "]\n");
      buffer.append("CombinePos [" + getCombinePos() + "]\n");
      buffer.append("Answer [" + getAnswer() + "]\n");
      buffer.append("ElementId [" + getElementId() + "]\n");
      buffer.append("isDefault [" + isDefault() + "]\n");
      buffer.append("shouldEncrypt [" + isShouldEncrypt() + "]\n");
      buffer.append("encryptedAnswer [" + getEncryptedAnswer() + "]\n");
      if(getPickerId()!=null){
         buffer.append("PickerId [" + getPickerId() + "]");
      }else{
         buffer.append("PickerId [null]\n");
      }
      return buffer.toString();
   }

   public String getCustomLabel() {
      return customLabel;
   }

   public void setCustomLabel(String customLabel) {
      this.customLabel = customLabel;
   }

   /**
    * A custom label counts only if it has non-whitespace content, so "  " falls back to the
    * field's title string from context. Without a usable custom label, a null field throws
    * NullPointerException.
    */
   public String getLabelText(final Context context){
      String ret;
      if(getCustomLabel()!=null && getCustomLabel().trim().length()!=0){
         ret=getCustomLabel();
      }else{
         ret=context.getString(field.getTitleStringId());
      }
      return ret;
   }
   
   public String getUrl() {
      return url;
   }
   
   public void setUrl(String url) {
      this.url = url;
   }
   
   
   /**
    * Scans the step's draw groups in order, and each group's questions in order, stopping at the
    * first identity match with field, so the earliest group wins if the field appears in several.
    * For example, if the second group holds {A, B, C} and field is C, it returns that group and
    * sets combinePos to 2. With no match it returns null and leaves combinePos untouched.
    */
   private ZapperWizardQuestionDrawGroup findWizardGroupForQuestion(){
      ZapperWizardQuestionDrawGroup ret = null;

      for(ZapperWizardQuestionDrawGroup g:step.getQuestions()){
         QuestionEnum[] questions=g.getQuestions();
         // Reset for each group, so combinePos is relative to the matching group, not a running
         // count across groups.
         int i=0;
         for(QuestionEnum qe:questions){
            if(qe==getField()){
               ret=g;
               combinePos=i;
               break;
            }     
            i++;
         }
         // The inner break only leaves the question loop; this check stops the group loop too.
         if(ret!=null){
            break;
         }
      }

      return ret;
   }
   
  
   
}
