package tw.com.renritia.sdk.algo.jni;

import java.util.ArrayList;

import tw.com.renritia.sdk.algo.engine.QCMCoordinateInfo;
import tw.com.renritia.sdk.algo.engine.QCMCoordinateInfos;
import tw.com.renritia.sdk.algo.engine.QCMCorrectArray;
import tw.com.renritia.sdk.algo.engine.QCMEulerAngInfos;
import tw.com.renritia.sdk.algo.engine.QCMRelativeCoordinates;
import tw.com.renritia.sdk.algo.engine.QCMVector3;
import tw.com.renritia.sdk.algo.engine.QuicmoStatus;

/**
 * Holds one detection result. The constructor is private, so Java code cannot create instances.
 * They are built through JNI and returned by the native detect calls in JniUtil.
 */
public class BaseQuicmoInfo {
    /**
     * -1 means the index has not been assigned; it keeps this value until the setter runs.
     */
    private int innerIndex = -1;
    private boolean quicMoValid = false;
    private boolean isPositioningAreaValid;
    private int quicMoStructIndex = -1;
    /**
     * Starts as NOT_DETECTED. setReversePosition is the only place in this class that moves it to
     * READY.
     */
    private QuicmoStatus quicmoStatus = QuicmoStatus.NOT_DETECTED;
    private QCMCoordinateInfo reversePosition;
    private QCMCorrectArray correctArray;
    /**
     * Public fields can be read and written directly. x, y, z and isPoseStatus are also
     * overwritten by setReversePosition.
     */
    public boolean isDetected;
    private int backgroundHeight;
    private int backgroundWidth;
    private float roiY;
    private float roiX;
    private int roiWidth;
    private int roiHeight;
    private QCMEulerAngInfos eulerAngInfos;
    private QCMCoordinateInfos coordinate;
    private float qcmPosX;
    private float qcmPosY;
    public float x;
    public float y;
    public float z;
    public boolean isPoseStatus;
    public long timeDetection;
    public long timeNetworkDecode;
    private int[] buf;
    private int Width;
    private int Height;
    private long quicmo;
    private float distance;
    private float confidence;
    private float positioningAreaConfidence;
    private ArrayList<QCMCoordinateInfo> coordinateInfoList;

    /**
     * Private, so new instances come only from native code through JNI.
     */
    private BaseQuicmoInfo() {
    }

    /**
     * @return the correctArray
     */
    private QCMCorrectArray getCorrectArray() {
        return correctArray;
    }

    /**
     * @return the distance
     */
    private float getDistance() {
        return distance;
    }

    /**
     * @return the eulerAngInfos
     */
    private QCMEulerAngInfos getEulerAngInfos() {
        return eulerAngInfos;
    }

    /**
     * @return the coordinate
     */
    private QCMCoordinateInfos getQuicmoPosition() {
        return coordinate;
    }

    /**
     * @param correctArray the correctArray to set
     */
    private void setCorrectArray(QCMCorrectArray correctArray) {
        this.correctArray = correctArray;
    }

    /**
     * @param distance the distance to set
     */
    private void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * @param eulerAngInfos the eulerAngInfos to set
     */
    public void setEulerAngInfos(QCMEulerAngInfos eulerAngInfos) {
        this.eulerAngInfos = eulerAngInfos;
    }

    /**
     * @param coordinate the coordinate to set
     */
    public void setQuicmoPosition(QCMCoordinateInfos coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * @return the backgroundHeight
     */
    public int getBackgroundHeight() {
        return backgroundHeight;
    }

    /**
     * @return the backgroundWidth
     */
    public int getBackgroundWidth() {
        return backgroundWidth;
    }

    /**
     * @return the buf
     */
    public int[] getBuf() {
        return buf;
    }

    /**
     * @return the confidence
     */
    public float getConfidence() {
        return confidence;
    }

    /**
     * @return the coordinateInfoList
     */
    public ArrayList<QCMCoordinateInfo> getCoordinateInfoList() {
        return coordinateInfoList;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return Height;
    }

    /**
     * @return the innerIndex
     */
    public int getInnerIndex() {
        return innerIndex;
    }

    /**
     * @return the isPoseStatus
     */
    public boolean getPoseStatus() {
        return isPoseStatus;
    }

    /**
     * Also overwritten by setReversePosition with the world position's confidence level.
     */
    public float getPositioningAreaConfidence() {
        return positioningAreaConfidence;
    }

    /**
     * @return the qcmPosX
     */
    public float getQcmPosX() {
        return qcmPosX;
    }

    /**
     * @return the qcmPosY
     */
    public float getQcmPosY() {
        return qcmPosY;
    }

    /**
     * @return the quicmo
     */
    public long getQuicmo() {
        return quicmo;
    }

    public QuicmoStatus getQuicmoStatus() {
        return quicmoStatus;
    }

    /**
     * @return the quicMoStructindex
     */
    public int getQuicmoStructindex() {
        return quicMoStructIndex;
    }

    public QCMCoordinateInfo getReversePosition() {
        return reversePosition;
    }

    /**
     * @return the roiHeight
     */
    public int getRoiHeight() {
        return roiHeight;
    }

    /**
     * @return the roiWidth
     */
    public int getRoiWidth() {
        return roiWidth;
    }

    /**
     * @return the roiX
     */
    public float getRoiX() {
        return roiX;
    }

    /**
     * @return the roiY
     */
    public float getRoiY() {
        return roiY;
    }

    /**
     * Returns null until a reverse position is set, so callers must check before using the vector.
     */
    public QCMVector3 getRotationVector() {
        QCMCoordinateInfo info = getReversePosition();
        if (info != null) {
            return info.getRotationVector();
        }
        return null;
    }

    /**
     * Same null rule as getRotationVector: no reverse position gives null.
     */
    public QCMVector3 getTranslationVector() {
        QCMCoordinateInfo info = getReversePosition();
        if (info != null) {
            return info.getTranslationVector();
        }
        return null;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return Width;
    }

    public boolean isPositioningAreaValid() {
        return isPositioningAreaValid;
    }

    /**
     * @return the quicMoValid
     */
    public boolean isQuicmoValid() {
        return quicMoValid;
    }

    /**
     * @param backgroundHeight the backgroundHeight to set
     */
    public void setBackgroundHeight(int backgroundHeight) {
        this.backgroundHeight = backgroundHeight;
    }

    /**
     * @param backgroundWidth the backgroundWidth to set
     */
    public void setBackgroundWidth(int backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
    }

    /**
     * @param buf the buf to set
     */
    public void setBuf(int[] buf) {
        this.buf = buf;
    }

    /**
     * @param confidence the confidence to set
     */
    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    /**
     * @param coordinateInfoList the coordinateInfoList to set
     */
    public void setCoordinateInfoList(ArrayList<QCMCoordinateInfo> coordinateInfoList) {
        this.coordinateInfoList = coordinateInfoList;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(int height) {
        // Width and Height are the frame size and are kept apart from backgroundWidth and
        // backgroundHeight.
        Height = height;
    }

    /**
     * @param innerIndex the innerIndex to set
     */
    protected void setInnerIndex(int innerIndex) {
        this.innerIndex = innerIndex;
    }

    /**
     * @param isPoseStatus the isPoseStatus to set
     */
    public void setPoseStatus(boolean isPoseStatus) {
        this.isPoseStatus = isPoseStatus;
    }

    public void setPositioningAreaConfidence(float positioningAreaConfidence) {
        this.positioningAreaConfidence = positioningAreaConfidence;
    }

    protected void setPositioningAreaValid(boolean positioningAreaValid) {
        isPositioningAreaValid = positioningAreaValid;
    }

    /**
     * @param qcmPosX the qcmPosX to set
     */
    public void setQcmPosX(float qcmPosX) {
        this.qcmPosX = qcmPosX;
    }

    /**
     * @param qcmPosY the qcmPosY to set
     */
    public void setQcmPosY(float qcmPosY) {
        this.qcmPosY = qcmPosY;
    }

    /**
     * @param quicmo the quicmo to set
     */
    public void setQuicmo(long quicmo) {
        this.quicmo = quicmo;
    }

    public void setQuicmoStatus(QuicmoStatus quicmoStatus) {
        this.quicmoStatus = quicmoStatus;
    }

    /**
     * @param quicMoStructIndex the quicMoStructIndex to set
     */
    public void setQuicmoStructindex(int quicMoStructIndex) {
        this.quicMoStructIndex = quicMoStructIndex;
    }

    /**
     * @param valid the quicMoValid to set
     */
    public void setQuicmoValid(boolean valid) {
        this.quicMoValid = valid;
    }

    /**
     * reversePosition must not be null. The field is assigned first and getPositionInWorld is then
     * called, so a null argument leaves the field null and throws NullPointerException before x,
     * y, z or the status change. A non-null argument overwrites x, y, z, isPoseStatus and
     * positioningAreaConfidence, replacing any earlier direct writes.
     */
    public void setReversePosition(QCMCoordinateInfo reversePosition) {
        this.reversePosition = reversePosition;
        QCMRelativeCoordinates coordinates = reversePosition.getPositionInWorld();
        this.x = coordinates.x;
        this.y = coordinates.y;
        this.z = coordinates.z;
        this.isPoseStatus = coordinates.pose_status;
        this.positioningAreaConfidence = coordinates.confidenceLevel;
        // Status becomes READY only after all copied fields are set, so it never shows READY with
        // stale coordinates from this call.
        this.setQuicmoStatus(QuicmoStatus.READY);
    }

    /**
     * @param roiHeight the roiHeight to set
     */
    public void setRoiHeight(int roiHeight) {
        this.roiHeight = roiHeight;
    }

    /**
     * @param roiWidth the roiWidth to set
     */
    public void setRoiWidth(int roiWidth) {
        this.roiWidth = roiWidth;
    }

    /**
     * @param roiX the roiX to set
     */
    public void setRoiX(float roiX) {
        this.roiX = roiX;
    }

    /**
     * @param roiY the roiY to set
     */
    public void setRoiY(float roiY) {
        this.roiY = roiY;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        Width = width;
    }

    /**
     * Only size, position, id, distance and confidence are printed. Pose, ROI and status do not
     * appear in logs that use this.
     */
    @Override
    public String toString() {
        return "BaseQuicmoInfo{" +
                "qcmPosX=" + qcmPosX +
                ", qcmPosY=" + qcmPosY +
                ", Width=" + Width +
                ", Height=" + Height +
                ", quicmo=" + quicmo +
                ", distance=" + distance +
                ", confidence=" + confidence +
                ", backgroundWidth=" + backgroundWidth +
                ", backgroundHeight=" + backgroundHeight +
                '}';
    }
}
