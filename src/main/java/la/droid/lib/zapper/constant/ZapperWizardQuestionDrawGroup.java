/*
 * Holds an array of questions drawn together as one wizard group, plus an id returned by
 * getCombineId. The one-argument constructor uses id 0, and the array is kept as passed.
 */
package la.droid.lib.zapper.constant;

public class ZapperWizardQuestionDrawGroup {
   
   private int id;
   private QuestionEnum[] questions;
   
   public ZapperWizardQuestionDrawGroup(QuestionEnum[] questions){
      initData(0, questions);
   }
   
   public ZapperWizardQuestionDrawGroup( int id,QuestionEnum[] questions){
      initData(id, questions);
   }
   
   private void initData(int id,QuestionEnum[] questions){
      this.id=id;
      this.questions=questions;
   }

   
   
   public int getCombineId() {
      return id;
   }

   public QuestionEnum[] getQuestions() {
      return questions;
   }
   
}
