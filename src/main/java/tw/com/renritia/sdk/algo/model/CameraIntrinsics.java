/*
 * Holds four integer values, fx, fy, cx and cy. The constructor sets all four together, and
 * setters change them one at a time afterwards. toString prints them in declaration order.
 */
package tw.com.renritia.sdk.algo.model;

/**
 * Description:AR光學校正資訊
 */
public final class CameraIntrinsics {
    /**
     * Each value is stored as an int, so fractional values cannot be held here.
     */
    private int fx;
    private int fy;
    private int cx;
    private int cy;

    public CameraIntrinsics(int fx, int fy, int cx, int cy) {
        this.fx = fx;
        this.fy = fy;
        this.cx = cx;
        this.cy = cy;
    }

    public int getFx() {
        return fx;
    }

    public int getFy() {
        return fy;
    }

    public int getCx() {
        return cx;
    }

    public int getCy() {
        return cy;
    }



    public void setFx(int fx) {
        this.fx = fx;
    }

    public void setFy(int fy) {
        this.fy = fy;
    }

    public void setCx(int cx) {
        this.cx = cx;
    }

    public void setCy(int cy) {
        this.cy = cy;
    }

    @Override
    public String toString() {
        return "CameraIntrinsics{" +
                "fx=" + fx +
                ", fy=" + fy +
                ", cx=" + cx +
                ", cy=" + cy +
                '}';
    }
}
