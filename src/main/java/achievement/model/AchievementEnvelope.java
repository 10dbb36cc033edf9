/*
 * Holds a mission detail, a mission summary and a rank; getters substitute empty placeholders for
 * a missing part.
 */
package achievement.model;

public class AchievementEnvelope {

    /**
     * Not set by the constructor, so it stays 0 until setRank is called.
     */
    private int rank;
    private MissionDetail detail;
    private MissionSummary info;

    public AchievementEnvelope(MissionDetail detail, MissionSummary info) {
        this.detail = detail;
        this.info = info;
    }

    public int getRank() {
        return rank;
    }

    public MissionDetail getDetail() {
        return (detail == null) ? new MissionDetail() : detail;
    }

    public MissionSummary getInfo() {
        return (info == null) ? new MissionSummary() : info;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
