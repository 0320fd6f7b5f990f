package app.centerselection

/**
 * The [CenterPresenceSource] the presence tracker follows.
 */
interface CenterSelectionStrategy : CenterPresenceSource
