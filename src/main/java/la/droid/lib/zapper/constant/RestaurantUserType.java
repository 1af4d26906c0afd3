/*
 * Defines a single restaurant user role, WAITER, with id 1. getType returns it for id 1 and null
 * for any other id.
 */
package la.droid.lib.zapper.constant;

public enum RestaurantUserType {

    WAITER(1);

    private int id;

    RestaurantUserType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static RestaurantUserType getType(int id) {
        for (RestaurantUserType type : RestaurantUserType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
