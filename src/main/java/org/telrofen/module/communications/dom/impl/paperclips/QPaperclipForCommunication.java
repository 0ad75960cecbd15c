/*
 * Typesafe JDO query expression for PaperclipForCommunication, extending the base paperclip
 * expression with a nested communication path. The depth argument limits how far nested
 * expressions are built.
 */
package org.telrofen.module.communications.dom.impl.paperclips;

import org.datanucleus.api.jdo.query.ExpressionType;
import org.datanucleus.query.typesafe.PersistableExpression;
import org.telrofen.module.communications.dom.impl.comms.QCommunication;
import org.telrofen.module.document.dom.impl.paperclips.QPaperclip;

public class QPaperclipForCommunication extends QPaperclip
{
    /**
     * Shared root candidate aliased "this", returned by candidate() with no arguments.
     */
    public static final QPaperclipForCommunication jdoCandidate = candidate("this");

    public final QCommunication communication;

//region > generated 

    public static QPaperclipForCommunication candidate(String name) {
        // Root candidates start at depth 5, so the communication path below is built with depth 4.
        return new QPaperclipForCommunication(null, name, 5);
    }

    public static QPaperclipForCommunication candidate() {
        return jdoCandidate;
    }

    public static QPaperclipForCommunication parameter(String name) {
        return new QPaperclipForCommunication(PaperclipForCommunication.class, name, ExpressionType.PARAMETER);
    }

    public static QPaperclipForCommunication variable(String name) {
        return new QPaperclipForCommunication(PaperclipForCommunication.class, name, ExpressionType.VARIABLE);
    }

    public QPaperclipForCommunication(PersistableExpression parent, String name, int depth) {
        super(parent, name, depth);

        // Each nesting level passes depth minus one; at depth 0 communication stays null and
        // cannot be navigated.
        if (depth > 0) {
            this.communication = new QCommunication(this, "communication", depth - 1);
        } else {
            this.communication = null;
        }
    }

    public QPaperclipForCommunication(Class type, String name, ExpressionType exprType) {
        super(type, name, exprType);

        // Parameter and variable expressions always build the nested communication path, starting
        // at depth 5.
        this.communication = new QCommunication(this, "communication", 5);
    }
//endregion

}
