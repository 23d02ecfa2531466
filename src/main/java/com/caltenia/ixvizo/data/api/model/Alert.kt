package com.caltenia.ixvizo.data.api.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * alert XML object defined in section 3.2 of https://docs.oasis-open.org/emergency/cap/v1.2/CAP-v1.2-os.html
 *
 * @property identifier A unique identifier for this alert, assigned by the sender
 * @property sender The sender of the alert
 * @property sent The time when the alert message was sent
 * @property status The status of this alert message
 * @property msgType Nature of the alert message
 * @property scope The intended distribution of the alert message
 * @property info The container for all component parts of the alert message. May contain multiple info segments
 * @property code Optional code of the alert message
 */
@Serializable
data class Alert(
  val identifier: String,
  val sender: String,
  val sent: Instant,
  val status: Status,
  val msgType: MsgType,
  val scope: Scope,
  val info: List<Info>,
  val code: String? = null,
) {
  /**
   * The status of this alert message
   *
   * @property value Can be one of:
   * - **Actual**: Actionable by all targeted recipients
   * - **Exercise**: Requires special handling
   * - **System**: For messages that support alert network internal functions
   * - **Test**: For messages generated only for testing
   * - **Draft**: Pre-final draft suitable for review but not broadcast
   */
  @Serializable
  enum class Status(val value: String) {
    /**
     * kotlinx.serialization decodes these constants by their Kotlin names, not by value, so each
     * name must match the CAP text exactly, including case. A string with no matching constant
     * makes decoding of the whole Alert fail.
     */
    Actual("Actual"),
    Exercise("Exercise"),
    System("System"),
    Test("Test"),
    Draft("Draft"),
  }

  /**
   * Nature of the alert message
   *
   * @property value Can be one of:
   * - **Alert**: Initial information requiring attention by targeted recipients
   * - **Update**: Updates and supersedes an earlier alert
   * - **Cancel**: Cancels and supersedes an earlier alert
   * - **Ack**: Acknowledges receipt and acceptance of an alert
   * - **Error**: Indicates an error concerning an alert
   */
  @Serializable
  enum class MsgType(val value: String) {
    /**
     * As with Status, the constant name is the wire text. Inside this enum, Alert refers to this
     * constant rather than the enclosing class.
     */
    Alert("Alert"),
    Update("Update"),
    Cancel("Cancel"),
    Ack("Ack"),
    Error("Error"),
  }

  /**
   * The intended distribution of the alert message
   *
   * @property value Can be one of "Public", "Restricted" or "Private"
   */
  @Serializable
  enum class Scope(val value: String) {
    /**
     * Names are matched case-sensitively when decoding. value mirrors each name but plays no part
     * in serialization.
     */
    Public("Public"),
    Restricted("Restricted"),
    Private("Private"),
  }
}
