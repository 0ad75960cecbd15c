/*
 * Typesafe JDO query class for Paperclip: each public field is an expression for the persistent
 * field of the same name, used to build filters such as candidate().document.eq(doc) that
 * IsisJdoSupport.executeQuery runs. The names passed to the field expressions must match
 * Paperclip's field names.
 */
package org.telrofen.module.document.dom.impl.paperclips;

import org.datanucleus.api.jdo.query.ExpressionType;
import org.datanucleus.api.jdo.query.ObjectExpressionImpl;
import org.datanucleus.api.jdo.query.PersistableExpressionImpl;
import org.datanucleus.api.jdo.query.StringExpressionImpl;
import org.datanucleus.query.typesafe.ObjectExpression;
import org.datanucleus.query.typesafe.PersistableExpression;
import org.datanucleus.query.typesafe.StringExpression;
import org.telrofen.module.document.dom.impl.docs.Document;

public class QPaperclip extends PersistableExpressionImpl<Paperclip> implements PersistableExpression<Paperclip>
{
    /**
     * One shared candidate named "this", built at class load; candidate() hands it out instead of
     * creating a new one for each query.
     */
    public static final QPaperclip jdoCandidate = candidate("this");

    public final ObjectExpression<Document> document;

    public final StringExpression roleName;

    public final StringExpression attachedToStr;

//region > generated 

    public static QPaperclip candidate(String name) {
        return new QPaperclip(null, name, 5);
    }

    public static QPaperclip candidate() {
        return jdoCandidate;
    }

    /**
     * Each field expression takes this object as its parent, so it refers to that field of the
     * candidate.
     */
    public QPaperclip(PersistableExpression parent, String name, int depth) {
        super(parent, name);

        this.document = new ObjectExpressionImpl<Document>(this, "document");
        this.roleName = new StringExpressionImpl(this, "roleName");
        this.attachedToStr = new StringExpressionImpl(this, "attachedToStr");
    }

    public QPaperclip(Class type, String name, ExpressionType exprType) {
        super(type, name, exprType);

        this.document = new ObjectExpressionImpl<Document>(this, "document");
        this.roleName = new StringExpressionImpl(this, "roleName");
        this.attachedToStr = new StringExpressionImpl(this, "attachedToStr");
    }
//endregion

}
