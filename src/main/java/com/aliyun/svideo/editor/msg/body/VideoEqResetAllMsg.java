/*
 * Empty message body type; it carries no fields, so only its type tells receivers what it means.
 */
package com.aliyun.svideo.editor.msg.body;

public class VideoEqResetAllMsg {
}
