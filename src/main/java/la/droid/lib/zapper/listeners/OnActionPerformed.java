/*
 * Single-method callback taking no arguments and returning nothing.
 */
package la.droid.lib.zapper.listeners;

public interface OnActionPerformed {
   
   public void onActionPerformed();
   
}
