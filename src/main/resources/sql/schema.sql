-- dmp 库的表结构：每个实体一张表 td_<实体>，列为实体字段的下划线形式

CREATE TABLE IF NOT EXISTS td_system_tag (
	id int auto_increment primary key,
	code varchar(64),
	name varchar(255),
	type varchar(16),
	description varchar(1024),
	touch_point_type varchar(64),
	tenant_id varchar(64),
	crowd_id int,
	script_info_id int,
	script_param varchar(2048),
	status int,
	calc_status int,
	tag_data_time datetime,
	create_by varchar(64),
	creator varchar(64),
	update_by varchar(64),
	update_time datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_extern_tag (
	id int auto_increment primary key,
	pid int,
	code varchar(64),
	name varchar(255),
	touch_point_type varchar(64),
	tenant_id varchar(64),
	status int,
	calc_status int,
	source int
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_conversion_event (
	id int auto_increment primary key,
	event_id int,
	type varchar(16)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_person (
	id int auto_increment primary key,
	name varchar(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_dic (
	id int auto_increment primary key,
	dic_name varchar(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_dic_item (
	id int auto_increment primary key,
	dic_id int,
	parent_id int,
	dic_item_key varchar(255),
	dic_item_value varchar(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_base_calc_record (
	id int auto_increment primary key,
	status int,
	update_time datetime,
	finish_time datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_custom_event (
	id int auto_increment primary key,
	event_name varchar(255),
	event_type varchar(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_meta_object (
	id int auto_increment primary key,
	code varchar(255),
	name varchar(255),
	type varchar(64),
	table_name varchar(255),
	id_column varchar(255),
	partition_column varchar(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_meta_attribute_group (
	id int auto_increment primary key,
	object_code varchar(255),
	code varchar(255),
	name varchar(255),
	is_collection tinyint(1),
	export_visible int
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_calc_object (
	id int auto_increment primary key,
	type varchar(64),
	biz_object_id varchar(255),
	params text,
	status int
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_tag (
	id int auto_increment primary key,
	code varchar(64),
	name varchar(255),
	type varchar(16),
	description varchar(1024),
	touch_point_type varchar(64),
	source int,
	definition text,
	crowd_id int,
	status int,
	calc_status int,
	tag_data_time datetime,
	tenant_id varchar(64),
	create_by varchar(64),
	creator varchar(64),
	create_time datetime,
	update_by varchar(64),
	update_time datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_tag_category (
	id int auto_increment primary key,
	code varchar(64),
	name varchar(255),
	parent_id int,
	tenant_id varchar(64),
	create_time datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_tag_category_rel (
	id int auto_increment primary key,
	tag_id int,
	category_id int,
	rel_type int,
	tenant_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_tag_rule (
	id int auto_increment primary key,
	code varchar(64),
	name varchar(255),
	type varchar(16),
	rule_type_id int,
	script text,
	script_md5 varchar(32),
	status int,
	tenant_id varchar(64),
	create_by varchar(64),
	creator varchar(64),
	create_time datetime,
	update_time datetime
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_tag_rule_rel (
	id int auto_increment primary key,
	p_code varchar(64),
	c_code varchar(64),
	tenant_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_crowd (
	id int auto_increment primary key,
	name varchar(255),
	code varchar(64),
	description varchar(1024),
	type varchar(16),
	tag_id int,
	tag_type varchar(16),
	tag_code varchar(64),
	tag_name varchar(255),
	touch_point_type varchar(64),
	object_code varchar(64),
	source int,
	status int,
	calc_status int,
	create_by varchar(64),
	creator varchar(64),
	update_by varchar(64),
	update_time datetime,
	update_data_time datetime,
	tenant_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_crowd_model (
	id int auto_increment primary key,
	name varchar(255),
	code varchar(64),
	type varchar(16),
	seed_crowd_id int,
	seed_crowd_name varchar(255),
	algorithm_id int,
	algorithm_name varchar(255),
	algorithm_type int,
	lookalike_crowd_id int,
	status int,
	calc_status int,
	create_by varchar(64),
	creator varchar(64),
	tenant_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_lookalike_crowd (
	id int auto_increment primary key,
	name varchar(255),
	code varchar(64),
	predict_num int,
	description varchar(1024),
	seed_crowd_id int,
	seed_crowd_name varchar(255),
	range_crowd_id int,
	range_crowd_name varchar(255),
	is_exclude_seed_crowd tinyint(1),
	status int,
	algorithm_id int,
	algorithm_name varchar(255),
	create_by varchar(64),
	creator varchar(64),
	update_by varchar(64),
	create_time datetime,
	update_time datetime,
	update_data_time datetime,
	calc_status int,
	lookalike_define text,
	touch_point_type varchar(64),
	is_optimization tinyint(1),
	scale int,
	crowd_id int,
	tenant_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_potential_crowd (
	id int auto_increment primary key,
	code varchar(64),
	name varchar(255),
	is_optimization tinyint(1),
	seed_crowd_id int,
	seed_crowd_name varchar(255),
	acquisition_number varchar(64),
	acquisition_channel varchar(255),
	description varchar(1024),
	dsp_channel varchar(64),
	dsp_start_date datetime,
	dsp_end_date datetime,
	status int,
	create_by varchar(64),
	creator varchar(64),
	update_by varchar(64),
	create_time datetime,
	update_time datetime,
	exclude_ids varchar(1024),
	conversion_event_id varchar(1024),
	conversion_ids varchar(1024),
	conversion_id_type varchar(255),
	is_exclude tinyint(1),
	is_output_to_dsp tinyint(1),
	scale int,
	tenant_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_dsp_launch (
	id int auto_increment primary key,
	batch_no varchar(64),
	crowd_id int,
	crowd_type varchar(16),
	crowd_name varchar(255),
	launch_name varchar(255),
	hdfs_upload_dsp varchar(1024),
	hdfs_download_dsp varchar(1024),
	ftp_upload_dsp varchar(1024),
	ftp_download_dsp varchar(1024),
	launch_count int,
	exclude_ids varchar(1024),
	conversion_event_id varchar(1024),
	conversion_ids varchar(1024),
	conversion_id_type varchar(255),
	status int,
	dsp_channel varchar(64),
	dsp_start_date datetime,
	dsp_end_date datetime,
	create_by varchar(64),
	creator varchar(64),
	update_by varchar(64),
	create_time datetime,
	update_time datetime,
	remark varchar(1024),
	is_exclude tinyint(1),
	is_output_to_dsp tinyint(1),
	dsp_channel_name varchar(255),
	scale int,
	tenant_id varchar(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_algorithm (
	id int auto_increment primary key,
	name varchar(255),
	script_info_id int
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_script_info (
	id int auto_increment primary key,
	script_path varchar(1024),
	script_param varchar(2048)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS td_biz_attribute_value_meta (
	id int auto_increment primary key,
	attribute_code varchar(255),
	attribute_value varchar(255),
	attribute_value_name varchar(255),
	tenant_id varchar(64)
) DEFAULT CHARSET=utf8mb4;
