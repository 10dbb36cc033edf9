/*
 * Wraps one ArObject and exposes its model settings through accessors; each accessor returns a
 * fixed default when the model, its fields or the field itself is null, and a few return null
 * instead. buildARNode reads the model type, then on the main dispatcher picks the matching node
 * class, passes it this wrapper and stores the result in node. node is lateinit, so it can be read
 * only after a build that returned true. events() and subEvents() wrap raw events in ArEventModel
 * instances tied to the shared ArEventManager. equals and hashCode use only id, so a clone equals
 * its source.
 */
package tw.com.renritia.sdk.player.model

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

import tw.com.renritia.sdk.player.nodes.ArBallNode
import tw.com.renritia.sdk.player.nodes.ArBaseNode
import tw.com.renritia.sdk.player.nodes.ArCylinderNode
import tw.com.renritia.sdk.player.nodes.ArDashboardNode
import tw.com.renritia.sdk.player.nodes.ArFloorNode
import tw.com.renritia.sdk.player.nodes.ArModelNode
import tw.com.renritia.sdk.player.nodes.ArPlaneNode
import tw.com.renritia.sdk.player.nodes.ArPlaneWithSizeNode
import tw.com.renritia.sdk.player.nodes.ArPreviewVideoNode
import tw.com.renritia.sdk.player.nodes.ArRecommendNode
import tw.com.renritia.sdk.player.nodes.ArSnowNode
import tw.com.renritia.sdk.player.nodes.ArSpherePolyhedron2Node
import tw.com.renritia.sdk.player.nodes.ArSpherePolyhedronNode
import tw.com.renritia.sdk.player.nodes.ArStreamingVideoNode
import tw.com.renritia.sdk.player.nodes.ArVideoNode


/**
 * AR 物件的模型包装
 */
class ArObjectModel(val arObject: ArObject) : Cloneable {
    /**
     * 物件 id
     */
    val id: Int = arObject.id

    /**
     * 名称
     */
    val name: String = arObject.name

    /**
     * 在编辑模式中
     */
    var editing: Boolean = false

    /**
     * 最大显示距离(默认 10)
     */
    private val maxVisibleDistance = 10f

    /**
     * 纹理自动读取
     */
    var textureAutoLoading: Boolean = true

    /**
     * 事件管理器引用
     */
    private val arEventManager = ArEventManager

    /**
     * 模型类型
     */
    private fun modelType(): ArModelEnum {
        // A missing model passes a null type to fromInt. Any null result becomes UNKNOWN, which
        // buildARNode sends to its else branch, so no node is built.
        return ArModelEnum.fromInt(arObject.model?.type) ?: ArModelEnum.UNKNOWN
    }

    /**
     * 忽略距离，始终可见
     */
    fun alwaysVisible(): Boolean {
        // Defaults to false when the model or fields are missing, so the distance limit from
        // visibleDistance still applies.
        return arObject.model?.fields?.isIgnore ?: false
    }

    /**
     * 贴图路径 (android 用)
     */
    fun androidTextureUrl(): String? {
        return arObject.model?.androidTexture?.url
    }

    /**
     * 动画速度
     */
    fun animationSpeed(): Float {
        // An unset speed gives 1.0.
        return arObject.model?.fields?.animationSpeed  ?: 1.0f
    }

    /**
     * 维持长宽比
     */
    fun aspectRatio(): Boolean {
        return arObject.model?.fields?.isSizeScaleLock ?: false
    }

    /**
     * 自动播放
     */
    fun autoPlay(): Boolean {
        // Unlike most flags here, autoplay defaults to true when unset.
        return arObject.model?.fields?.isPlay ?: true
    }

    /**
     * 子对象
     */
    fun children(): List<ArObject> {
        return this.arObject.children
    }

    /**
     * clone
     */
    public override fun clone(): ArObjectModel {
        // The new wrapper is built only from the cloned ArObject. It starts with editing false,
        // textureAutoLoading true, no node and no eventList, whatever this instance holds. It
        // keeps the same id, so equals still returns true against this object.
        return ArObjectModel(arObject.clone())
    }

    /**
     * 密钥
     */
    fun cred(): String? {
        return arObject.model?.fields?.cred
    }

    /**
     * 方向
     */
    fun direction(): Int? {
        return arObject.model?.fields?.direction
    }

    /**
     * 双面
     */
    fun doubleSided(): Boolean {
        // Defaults to true, so surfaces render double sided unless the field says otherwise.
        return arObject.model?.fields?.isDoubleSided ?: true
    }

    /**
     * 播放结束帧
     */
    fun endFrame(): Float {
        return arObject.model?.fields?.endFrame ?: 0.0f
    }

    /**
     * equals
     */
    override fun equals(other: Any?): Boolean {
        // Equality is decided by id alone; every other field and state is ignored.
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a plain
        // ArObjectModel.
        if (javaClass != other?.javaClass) return false

        val id = (other as ArObjectModel).id

        return this.id == id
    }

    /**
     * 事件
     */
    var eventList: ArrayList<ArEventModel>? = null

    /**
     * Each call builds fresh ArEventModel wrappers and replaces eventList, so wrappers from an
     * earlier call are no longer referenced there. With no raw events, it returns an empty list
     * and eventList becomes empty, not null.
     */
    fun events(): List<ArEventModel> {
        val rr = ArrayList<ArEventModel>()
        // The list is assigned before it is filled. Because it is the same object, eventList ends
        // up with every wrapper added below.
        eventList = rr
        arObject.events?.let {
            for (e in it) {
                rr.add(ArEventModel(e, arEventManager))
            }
        }
        return rr
    }

    /**
     * 面数量
     */
    fun faceCount(): Int {
        // A missing faceCount gives 6.
        return arObject.model?.fields?.faceCount ?: 6
    }

    /**
     * 面间距
     */
    fun faceGap(): Float {
        return arObject.model?.fields?.faceGap ?: 0.5f
    }

    /**
     * 面间距清单
     */
    fun faceGapList(): ArrayList<Float> {
        // A missing list yields a new empty ArrayList, never null.
        return arObject.model?.fields?.faceGapList ?: ArrayList()
    }

    /**
     * 自动对准正面(默认 false)
     */
    fun faceMe(): Boolean {
        return arObject.model?.fields?.faceMe ?: false
    }

    /**
     * 面宽度
     */
    fun faceWidth(): Float {
        return arObject.model?.fields?.faceWidth ?: 1.0f
    }

    /**
     * 农地 id
     */
    fun farmlandId(): String? {
        return arObject.model?.fields?.farmlandId
    }

    /**
     * 楼层角度
     */
    fun floorAngles(): ArrayList<Float> {
        return arObject.model?.fields?.floorAngles ?: ArrayList()
    }

    /**
     * 楼层数
     */
    fun floorCount(): Int {
        return arObject.model?.fields?.floorCount ?: 1
    }

    /**
     * 楼层间距
     */
    fun floorGap(): Float {
        return arObject.model?.fields?.floorGap ?: 0.5f
    }

    /**
     * 楼层高度
     */
    fun floorHeight(): Float {
        return arObject.model?.fields?.floorHeight ?: 1.0f
    }

    /**
     * 帧率
     */
    fun fps(): Float {
        return arObject.model?.fields?.fps ?: 0.0f
    }

    /**
     * hashCode
     */
    override fun hashCode(): Int {
        // Returns the id, matching equals, so hashed collections treat a clone and its source as
        // one key.
        return id
    }

    /**
     * 高度
     */
    fun height(): Float {
        return arObject.model?.fields?.height ?: 1.0f
    }

    /**
     * 整个物件需要被隐藏
     */
    fun hidden(): Boolean {
        return arObject.model?.fields?.isHidden ?: false
    }

    /**
     * 色调角度
     */
    fun hueAngle(): Float? {
        // There is no default: null means unset. hueRange, by contrast, falls back to 10.
        return arObject.model?.fields?.hueAngle
    }

    /**
     * 色调范围
     */
    fun hueRange(): Float {
        return arObject.model?.fields?.hueRange ?: 10.0f
    }

    /**
     * 间隔
     */
    fun interval(): Double? {
        // Returns null when unset; callers must handle the missing value.
        return arObject.model?.fields?.interval
    }

    /**
     * loop 播放
     */
    fun loopPlay(): Boolean {
        return arObject.model?.fields?.isLoopPlay ?: false
    }

    /**
     * 复制时 Y 是否为零
     */
    fun multiplyIsZeroY(): Boolean {
        return arObject.model?.fields?.multiplyIsZeroY ?: false
    }

    /**
     * 复制数量
     */
    fun multiplyNumber(): Int {
        return arObject.model?.fields?.multiplyNumber ?: 0
    }

    /**
     * 复制半径
     */
    fun multiplyRadius(): Float {
        return arObject.model?.fields?.multiplyRadius ?: 0.0f
    }

    /**
     * 复制范围
     */
    fun multiplyRange(): Float {
        return arObject.model?.fields?.multiplyRange ?: 0.0f
    }

    /**
     * 遮挡
     */
    fun occluded(): Boolean {
        return arObject.model?.fields?.isOcclusion ?: false
    }

    /**
     * 粒子生成速率
     */
    fun particleBirthRate(): Float {
        return arObject.model?.fields?.particleBirthRate ?: 100.0f
    }

    /**
     * 粒子生成速率变化
     */
    fun particleBirthRateVariation(): Float {
        return arObject.model?.fields?.particleBirthRateVariation ?: 50.0f
    }

    /**
     * 粒子生命周期
     */
    fun particleLifeSpan(): Float {
        return arObject.model?.fields?.particleLifeSpan ?: 10.0f
    }

    /**
     * 粒子生命周期变化
     */
    fun particleLifeSpanVariation(): Float {
        return arObject.model?.fields?.particleLifeSpanVariation ?: 3.0f
    }

    /**
     * 粒子速度
     */
    fun particleVelocity(): Float {
        return arObject.model?.fields?.particleVelocity ?: 0.5f
    }

    /**
     * 粒子速度变化
     */
    fun particleVelocityVariation(): Float {
        return arObject.model?.fields?.particleVelocityVariation ?: 0.25f
    }

    /**
     * 位置
     */
    fun position(): Vector3 {
        // position, rotation, scale and transparency read location, zoom and the object directly,
        // with no null fallback.
        return arObject.location.position
    }

    /**
     * 影片预览图
     */
    fun previewUrl(): String? {
        return arObject.model?.fields?.previewUrl
    }

    /**
     * 半径
     */
    fun radius(): Float {
        return arObject.model?.fields?.radius ?: 1.0f
    }

    /**
     * 資源網址
     */
    fun resourceUrl(): String? {
        return arObject.model?.fields?.resourceUrl
    }

    /**
     * 角度
     */
    fun rotation(): Quaternion {
        return arObject.location.rotationQuaternion
    }

    /**
     * 飽和度
     */
    fun saturation(): Float {
        return arObject.model?.fields?.saturation ?: 0.5f
    }

    /**
     * 缩放
     */
    fun scale(): Vector3 {
        return arObject.zoom.zoomV3
    }

    /**
     * 速度
     */
    fun speed(): Float {
        return arObject.model?.fields?.speed ?: 10.0f
    }

    /**
     * 播放开始帧
     */
    fun startFrame(): Float {
        return arObject.model?.fields?.startFrame ?: 0.0f
    }

    /**
     * streaming 视频网址
     */
    fun streamingSourceUrl(): String? {
        return arObject.model?.fields?.streamingSourceUrl
    }

    /**
     * 子事件
     */
    fun subEvents(): Map<String, List<ArEventModel>> {
        // A LinkedHashMap keeps keys in source order. A key whose list is null still appears and
        // maps to an empty list. For example, {"a": null, "b": [e1]} becomes {"a": [], "b":
        // [wrapped e1]}. A null subEvents gives an empty map.
        return arObject.subEvents?.let {
            val rr = LinkedHashMap<String, List<ArEventModel>>()
            it.forEach { (key, value) ->
                val aer = ArrayList<ArEventModel>()
                value?.let { al ->
                    for (e in al) {
                        aer.add(ArEventModel(e, arEventManager))
                    }
                }
                rr[key] = aer
            }
            rr
        } ?: emptyMap()
    }

    /**
     * 贴图网址清单
     */
    fun textureSets(): ArrayList<String> {
        return arObject.model?.texture?.photos ?: ArrayList()
    }

    /**
     * 贴图网址
     */
    fun textureUrl(): String? {
        return arObject.model?.texture?.url
    }

    /**
     * 透明度
     */
    fun transparency(): Float {
        return arObject.transparency
    }

    /**
     * 显示距离
     */
    fun visibleDistance(): Float {
        // An unset value falls back to maxVisibleDistance, which is 10.
        return arObject.model?.fields?.visibleDistance ?: maxVisibleDistance
    }

    /**
     * 宽度
     */
    fun width(): Float {
        return arObject.model?.fields?.width ?: 1.0f
    }

    /**
     * AR 节点
     */
    lateinit var node: ArBaseNode

    /**
     * 建置 AR Node
     */
    suspend fun buildARNode(context: Context): Boolean {
        // The type is resolved before switching dispatchers; the lookup reads only this object's
        // data.
        val modelType = modelType()
        // Node constructors run on Dispatchers.Main; the caller suspends until the build finishes.
        return withContext(Dispatchers.Main) {
            val builtNode: ArBaseNode? = when(modelType) {
                ArModelEnum.PLANE -> ArPlaneNode(context, this@ArObjectModel)
                ArModelEnum.BALL -> ArBallNode(context, this@ArObjectModel)
                ArModelEnum.CYLINDER -> ArCylinderNode(context, this@ArObjectModel)
                ArModelEnum.PLANE_WITH_SIZE -> ArPlaneWithSizeNode(context, this@ArObjectModel)
                ArModelEnum.MODEL -> ArModelNode(context, this@ArObjectModel)
                ArModelEnum.VIDEO -> ArVideoNode(context, this@ArObjectModel)
                ArModelEnum.FLOOR -> ArFloorNode(context, this@ArObjectModel)
                ArModelEnum.NEW_POLYHEDRON -> ArSpherePolyhedronNode(context, this@ArObjectModel)
                ArModelEnum.PREVIEW_VIDEO -> ArPreviewVideoNode(context, this@ArObjectModel)
                ArModelEnum.SNOW -> ArSnowNode(context, this@ArObjectModel)
                ArModelEnum.DASHBOARD -> ArDashboardNode(context, this@ArObjectModel)
                ArModelEnum.NEW_POLYHEDRON2 -> ArSpherePolyhedron2Node(context, this@ArObjectModel)
                ArModelEnum.STREAMING_VIDEO -> ArStreamingVideoNode(context, this@ArObjectModel)
                ArModelEnum.RECOMMEND_BOARD -> ArRecommendNode(context, this@ArObjectModel)
                // VIDEO_360 uses the same ArBallNode class as BALL.
                ArModelEnum.VIDEO_360 -> ArBallNode(context, this@ArObjectModel)
                else -> null
            }

            // When no node is built, node is left as it was: still unassigned on a first call, or
            // the earlier node after a previous build.
            builtNode?.let {
                node = it
            }
            // Returns true only when a node was built and stored, so node is safe to read only
            // after a true result.
            builtNode != null
        }
    }
}
