/*
 * Enumerates task kinds, each with a numeric id, a flag read through supportsApm(), and a string
 * resource id for analytics values; getType maps a numeric id back to a constant.
 */
package la.droid.lib.zapper.constant;

import com.zenlaro.android.R;

public enum TaskType {

   /**
    * Ids are not unique and not contiguous: REGISTRATION and LOGIN share 0, ids 5 and 9 have no
    * constant, and SCAN2CHECKOUT passes 0 instead of an R.string reference.
    */
   UNSUPPORTED(-1, false, R.string.analytics_value_code_type_unsupported), REGISTRATION(0, false, R.string.analytics_value_code_type_login), LOGIN(0, false, R.string.analytics_value_code_type_login), SCAN2CHECKOUT(1, false, 0), LOGIN_ONLY(2, false, R.string.analytics_value_code_type_login), SET_LOCATION(3, false, R.string.analytics_value_code_type_login), SCAN2PAY(4, true, R.string.analytics_value_payment_type_bill), SCAN2GO(6, true, R.string.analytics_value_payment_type_restaurant), RESTAURANT_REGISTRATION(7, false,
         R.string.analytics_value_code_type_unsupported), CHARITY(8, true, R.string.analytics_value_payment_type_charity), REQUEST(10, false, R.string.analytics_value_voucher_share), NON_DISCOUNTABLE_AMOUNT_PAYMENT(11, true, R.string.analytics_value_payment_type_bill), AIRTIME(12, false, R.string.analytics_value_payment_type_airtime), PARKING(13, true,
         R.string.analytics_value_payment_type_parking), SUBSCRIPTION(14, true, R.string.analytics_value_payment_type_subscription);

   private int     id;
   private boolean supportsApm;
   private int     analyticValueId;

   private TaskType(int id, boolean supportsApm, int analyticValueId) {
      this.id= id;
      this.supportsApm= supportsApm;
      this.analyticValueId=analyticValueId;
   }

   /**
    * Scans values() in declaration order and returns the first id match, so getType(0) yields
    * REGISTRATION, never LOGIN. Ids with no constant, such as 5, fall through to UNSUPPORTED.
    */
   public static TaskType getType(int id) {

      for (TaskType t : values()) {
         if (t.getId() == id) {
            return t;
         }
      }

      return UNSUPPORTED;
   }

   public int getId() {
      return id;
   }

   public boolean supportsApm() {
      return supportsApm;
   }

   public int getAnalyticValueId() {
      return analyticValueId;
   }

}
