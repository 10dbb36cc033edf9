package tw.com.renritia.sdk.player.model

// Model for the entire response
data class Recommendations(
    val streaming_rooms: List<StreamingRoom>,
    val related_links: List<RelatedLink>,
    val destinations: List<Destination>
)
