/*
 * A single callback that receives a question as a string.
 */
package com.fenvinia.news.fragment.aipeople.adapter

interface SendQuestionListener {

    fun onSendQuestion(question: String)

}
