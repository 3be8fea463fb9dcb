#!/usr/bin/env bash
# Starts the Parse Server that holds the ad list: Debian's PostgreSQL, npm's parse-server 9.x in
# .parse/, on http://127.0.0.1:1337/parse with app id "adpps", client key "client" and master key
# "master". Does nothing when it is up already. Needs root (apt-get, the postgres user).
set -eu
cd "$(dirname "$0")/.."
url=http://127.0.0.1:1337/parse
if curl -sf "$url/health" >/dev/null; then exit 0; fi
command -v pg_ctlcluster >/dev/null || { apt-get update -q; apt-get install -y -q postgresql; }
[ -x .parse/node_modules/.bin/parse-server ] || npm install -q --no-audit --no-fund --prefix .parse parse-server@9 >/dev/null
service postgresql start >/dev/null
su postgres -c "psql -qc \"CREATE ROLE parse LOGIN PASSWORD 'parse'\" && createdb -O parse parse" 2>/dev/null || true
(cd .parse && setsid node_modules/.bin/parse-server --appId adpps --clientKey client --masterKey master \
  --databaseURI postgres://parse:parse@127.0.0.1:5432/parse --host 127.0.0.1 --port 1337 --mountPath /parse \
  > server.log 2>&1 < /dev/null &)
for _ in $(seq 60); do
  if curl -sf "$url/health" >/dev/null; then exit 0; fi
  sleep 1
done
cat .parse/server.log
exit 1
