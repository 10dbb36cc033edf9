/*
 * Mutable three-float vector with no arithmetic, used by QCMCoordinateInfo for rotation and
 * translation; components default to 0 and are stored as given.
 */
package tw.com.renritia.sdk.algo.engine;

public final class QCMVector3 {

    /*
     *
     * 数值1
     */
    private float value1;

    /*
     *
     * 数值2
     */
    private float value2;

    /*
     *
     * 数值3
     */
    private float value3;


    public final float getValue1() {
        return this.value1;
    }

    public final float getValue2() {
        return this.value2;
    }

    public final float getValue3() {
        return this.value3;
    }

    public final void setValue1(float value1) {
        this.value1 = value1;
    }

    public final void setValue2(float value2) {
        this.value2 = value2;
    }

    public final void setValue3(float value3) {
        this.value3 = value3;
    }


    @Override
    public String toString() {
        // For components 0.5, -1.0 and 2.0 this returns QCMVector3{value1=0.5, value2=-1.0,
        // value3=2.0}.
        return "QCMVector3{value1=" + this.value1 + ", value2=" + this.value2 + ", value3=" + this.value3 + "}";
    }

}
