package com.zenlaro.android.base.jobs;

/**
 * Job priorities for the job queue; a higher id runs first.
 */
public enum Priority {
    /**
     * Example: a HIGH job (1000) runs before a MEDIUM job (500), which runs before a LOW job (0).
     */
    LOW(0),
    MEDIUM(500),
    HIGH(1000);

    private final int id;

    Priority(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
