package visit;

/**
 * The measures a sales target and its achievement are counted in; one achievement row each.
 */
public enum AchievementType {
    AMOUNT("Amount"),
    UNIT("Unit"),
    PACK("Pack"),
    VOLUME("Volume");

    private final String displayName;

    AchievementType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
