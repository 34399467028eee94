/*
 * Comparison operators for one attribute: eq, ne, gt, gte, lt, lte and like, each holding an
 * untyped Object operand. Several may be set together, such as gte 18 and lt 30 for a range;
 * nothing here checks that operands are comparable or that bounds are ordered.
 */
package td.enterprise.dmp.lang;

/**
 * 值操作符
 */
public class OperatorValue {
	private Object eq;
	private Object ne;
	private Object gt;
	private Object gte;
	private Object lt;
	private Object lte;
	private Object like;

	public Object getEq() {
		return eq;
	}

	public void setEq(Object eq) {
		this.eq = eq;
	}

	public Object getNe() {
		return ne;
	}

	public void setNe(Object ne) {
		this.ne = ne;
	}

	public Object getGt() {
		return gt;
	}

	public void setGt(Object gt) {
		this.gt = gt;
	}

	public Object getGte() {
		return gte;
	}

	public void setGte(Object gte) {
		this.gte = gte;
	}

	public Object getLt() {
		return lt;
	}

	public void setLt(Object lt) {
		this.lt = lt;
	}

	public Object getLte() {
		return lte;
	}

	public void setLte(Object lte) {
		this.lte = lte;
	}

	public Object getLike() {
		return like;
	}

	public void setLike(Object like) {
		this.like = like;
	}
}
