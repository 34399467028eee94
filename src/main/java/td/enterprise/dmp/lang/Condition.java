/*
 * Pairs an index target with a query; Definition.validate rejects a condition that lacks either
 * one.
 */
package td.enterprise.dmp.lang;

/**
 * 条件：索引和查询器
 */
public class Condition {
	private Indice indice;
	private Query query;

	public Indice getIndice() {
		return indice;
	}

	public void setIndice(Indice indice) {
		this.indice = indice;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}
}
