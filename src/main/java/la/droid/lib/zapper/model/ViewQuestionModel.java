/*
 * Bundles a question with its label view and input view, each held in a public field set as
 * passed.
 */
package la.droid.lib.zapper.model;

import android.view.View;

public class ViewQuestionModel {

   public View label;
   public View view;
   public QuestionModel question;

   public ViewQuestionModel(View label, View view, QuestionModel question) {
      super();
      this.label= label;
      this.view= view;
      this.question= question;
   }
}
