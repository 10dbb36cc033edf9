/*
 * Mutable pose record relative to the world frame: rotation and translation as QCMVector3, a
 * position, and a lid-size index. The three object fields stay null until their setters run, so
 * readers must check before using components. Getters hand back the stored references, so changing
 * a returned vector also changes this record.
 */
package tw.com.renritia.sdk.algo.engine;

public final class QCMCoordinateInfo {
    /**
     * 相对世界坐标系的旋转向量
     */
    private QCMVector3 rotationVector;

    /**
     * 相对世界坐标系的位移向量
     */
    private QCMVector3 translationVector;

    /**
     * 相对世界坐标系的坐标向量
     */
    private QCMRelativeCoordinates positionInWorld;

    /**
     * 盖子大小标志
     */
    private int lidSizeIndex;


    /**
     * Defaults to 0, and no range is enforced, so any int set is returned unchanged.
     */
    public final int getLidSizeIndex() {
        return this.lidSizeIndex;
    }

    public final QCMRelativeCoordinates getPositionInWorld() {
        return this.positionInWorld;
    }

    public final QCMVector3 getRotationVector() {
        return this.rotationVector;
    }

    public final QCMVector3 getTranslationVector() {
        return this.translationVector;
    }

    public final void setLidSizeIndex(int lidSizeIndex) {
        this.lidSizeIndex = lidSizeIndex;
    }

    public final void setPositionInWorld(QCMRelativeCoordinates positionInWorld) {
        this.positionInWorld = positionInWorld;
    }

    public final void setRotationVector(QCMVector3 rotationVector) {
        this.rotationVector = rotationVector;
    }

    public final void setTranslationVector(QCMVector3 translationVector) {
        this.translationVector = translationVector;
    }


    /**
     * Fields print in a different order from their declaration, and unset members print as null.
     */
    @Override
    public String toString() {
        return "QCMCoordinateInfo{lid_size_index=" + this.lidSizeIndex + ", position_in_world=" + this.positionInWorld + ", rotation_vector=" + this.rotationVector + ", translation_vector=" + this.translationVector + "}";
    }

}
