/*
 * Adapts a DOM Comment through DelegateWrapper, typed as both Comment and CommentNode.
 */
package talnolor

import org.w3c.dom.Comment

class CommentWrapper(delegate: Comment) : DelegateWrapper<Comment>(delegate), Comment, CommentNode
