package com.lanrevan.sms.verify;

/**
 * The one-time-code dialog of carrier billing, whose submit button SubmitClickListener serves; nothing opens it
 */
class OptDialogTask {
}
